/*
 * Turns a posted ClassEntity into LiveData for a class-details view: HTML-rendered text for its
 * prerequisiteNotes and description fields, plus flags for which of them are non-blank.
 */
package feature.book.viewmodel

import androidx.core.text.parseAsHtml
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model3.ClassEntity
import classsettings.ClassSettings

class ClassDetailsViewModel : ViewModel() {

    private val _classEntity: MutableLiveData<ClassEntity> = MutableLiveData()

    // Parsed twice so that escaped HTML inside the text is rendered too
    val descriptionText: LiveData<CharSequence> = _classEntity.map {
        it.prerequisiteNotes.parseAsHtml().toString().parseAsHtml()
    }

    /**
     * Rendered from description, while descriptionText comes from prerequisiteNotes.
     */
    val titleText: LiveData<CharSequence> = _classEntity.map {
        it.description.parseAsHtml().toString().parseAsHtml()
    }

    val hasTitle: LiveData<Boolean> = _classEntity.map { it.description.isNotBlank() }

    val hasDescription: LiveData<Boolean> =
        _classEntity.map { it.prerequisiteNotes.isNotBlank() }

    /**
     * Same LiveData instance as hasDescription, so the two always agree.
     */
    val isDescriptionVisible: LiveData<Boolean> = hasDescription

    /**
     * True when either field has non-whitespace text, e.g. blank notes with a non-blank
     * description still gives true.
     */
    val hasContent: LiveData<Boolean> = _classEntity.map {
        it.prerequisiteNotes.isNotBlank() || it.description.isNotBlank()
    }

    /** The description shows the same whatever the studio's class settings. */
    fun updateSettings(settings: ClassSettings) = Unit

    fun setClassEntity(classEntity: ClassEntity) {
        _classEntity.postValue(classEntity)
    }
}
