package app.formfields

/** A pass the client can still use: its name, when it expires and how many visits remain. */
class ActivePassItem(name: String, expire: String, value: String) {
    val description: String = name
    val renewalDate: String = expire
    val remaining: String = value
}
