package checkout.action

/** A buy-screen category entry as shown to the user. */
data class CategoryAction(val name: String)
