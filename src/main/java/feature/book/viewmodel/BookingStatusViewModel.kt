/*
 * Turns a posted staff record and class availability into display data: the staff name and
 * description, whether to mark a substitute, a text style for that mark, and a one-shot event when
 * the staff has a bio. Both setters use postValue, so derived values change only after the main
 * thread applies the post, and until a source has emitted, its flag stays false.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.autocomplete.SingleEventLiveData2
import app.availability.ClassAvailability
import app.model3.StaffRecord
import app.profile.merge.fullName
import app.util4.describe
import com.weldaza.horizonfitnesscenter.R

class BookingStatusViewModel : ViewModel() {

    private val mutableEntity = MutableLiveData<StaffRecord>()

    val entityLiveData: LiveData<StaffRecord> = mutableEntity

    val titleText: LiveData<String> = entityLiveData.map { it.extractName() }

    val detailText: LiveData<String> = entityLiveData.map { it.extractDetail() }

    private fun StaffRecord.extractName(): String =
        when (this) {
            is StaffRecord.Named -> this.staff.fullName()
            is StaffRecord.Substitute -> this.staff.fullName()
            else -> ""
        }

    private fun StaffRecord.extractDetail(): String =
        when (this) {
            is StaffRecord.Substitute -> this.staff.describe()
            is StaffRecord.Named -> this.staff.describe()
            else -> ""
        }

    private val substituteData = MutableLiveData<ClassAvailability>()

    /**
     * Latest values from each source, cached so that an emission from either source can recompute
     * the combined flag without reading the other LiveData.
     */
    private var showSubstituteInRed = false
    private var isSubstituteStaff = false

    /**
     * Emits true only when the last availability has isSubstitute set and the last staff record is
     * a Substitute, and emits nothing until one source has a value.
     */
    val substituteFlag = MediatorLiveData<Boolean>().apply {
        addSource(substituteData) {
            showSubstituteInRed = it.isSubstitute
            value = isSubstituteShown()
        }
        addSource(entityLiveData) {
            isSubstituteStaff = it is StaffRecord.Substitute
            value = isSubstituteShown()
        }
    }

    private fun isSubstituteShown(): Boolean = showSubstituteInRed && isSubstituteStaff

    val iconStyle: LiveData<Int> = substituteFlag.map {
        if (it) R.style.Aurora_Body_BrandSecondary else R.style.Aurora_Body_Primary
    }

    private val substituteEventSource = SingleEventLiveData2<Boolean>()

    val substituteEvent: LiveData<Boolean> = substituteEventSource

    fun triggerSubstituteEvent() {
        val bio = when (val staffRecord = entityLiveData.value) {
            is StaffRecord.Named -> staffRecord.staff.bio
            is StaffRecord.Substitute -> staffRecord.staff.bio
            else -> null
        }
        // Posts only when bio is non-null and not blank, so a record that is neither Named nor
        // Substitute yields null and posts nothing.
        if (bio?.isBlank() == false) {
            substituteEventSource.postValue(true)
        }
    }

    fun setSubstitute(entity: ClassAvailability) {
        substituteData.postValue(entity)
    }

    fun setEntity(entity: StaffRecord) {
        mutableEntity.postValue(entity)
    }
}
