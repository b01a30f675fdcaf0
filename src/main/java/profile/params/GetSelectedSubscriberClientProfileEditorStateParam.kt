package profile.params

import app.formfields.SubscriberClientProfileEditorState
import app.search.GetGenderOptionsParam
import java.util.Locale

/** Options for building the editor state of the selected subscriber client profile. */
data class GetSelectedSubscriberClientProfileEditorStateParam(
    val locale: Locale? = null,
    val genderOptionsParam: GetGenderOptionsParam = GetGenderOptionsParam()
) {
    // State shown while no profile is known
    fun emptyEditorState(): SubscriberClientProfileEditorState = SubscriberClientProfileEditorState()
}
