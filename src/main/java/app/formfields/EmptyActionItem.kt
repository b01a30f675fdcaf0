package app.formfields

/** An empty-state card: a heading, a message under it and an optional action button. */
class EmptyActionItem(title: String, message: String, val action: ProfileAction) {
    val heading: String = title
    val subheading: String = message
}
