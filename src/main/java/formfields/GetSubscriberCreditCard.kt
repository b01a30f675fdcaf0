package formfields

/**
 * The signed-in user as the More screen shows them: their full [name], the name key their initials placeholder is
 * drawn from, and their picture's [imageUrl].
 */
data class GetSubscriberCreditCard(
    val name: String,
    val placeholder: String,
    val imageUrl: String,
)
