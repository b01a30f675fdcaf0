package app.formfields

sealed class ProfileAction {
    object Dismiss:ProfileAction()
    data class Action(
        val label:String
    ):ProfileAction()
}
