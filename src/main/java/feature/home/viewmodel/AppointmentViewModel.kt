/*
 * Exposes one VideoEntity to a view as display strings and a theme attribute. setAppointment posts
 * the entity into a MutableLiveData, and each public LiveData maps it through a small Function
 * class. Each mapped value is recomputed whenever a new entity arrives while that LiveData is
 * observed. emitToast reads the current entity and posts its id as a toast message.
 */
package feature.home.viewmodel

import android.text.format.DateUtils
import androidx.annotation.AttrRes
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.autocomplete.SingleEventLiveData2
import app.fenrarex.model.VideoEntity
import com.weldaza.horizonfitnesscenter.R

class AppointmentViewModel : ViewModel() {
    /**
     * Single source for every derived LiveData below; it is written only through postValue, so its
     * value lags setAppointment until the main thread applies it.
     */
    private val appointment = MutableLiveData<VideoEntity>()

    class ItemNameFunction : Function<VideoEntity, String> {
        override fun apply(o: VideoEntity): String = o.thumbnailUrl.orEmpty()
    }

    class SubtitleFunction : Function<VideoEntity, String> {
        override fun apply(o: VideoEntity): String = o.difficulty.name
    }

    class DescriptionFunction : Function<VideoEntity, String> {
        override fun apply(o: VideoEntity): String = o.title
    }

    /**
     * Maps a difficulty id to a theme attribute, e.g. "advanced" gives
     * R.attr.videoDifficultyAdvanced, while an unknown id such as "expert" gives 0, which is not a
     * valid resource.
     */
    @AttrRes
    private fun difficultyAttr(id: String) = when (id) {
        "beginner" -> R.attr.videoDifficultyBeginner
        "intermediate" -> R.attr.videoDifficultyIntermediate
        "advanced" -> R.attr.videoDifficultyAdvanced
        "all_levels" -> R.attr.videoDifficultyAllLevels
        else -> 0
    }

    /**
     * Emits the entity's thumbnailUrl, or "" when it is null.
     */
    val title: LiveData<String> = appointment.map(ItemNameFunction()::apply)

    val subtitle: LiveData<String> = appointment.map(SubtitleFunction()::apply)

    val difficultyRes: LiveData<Int> = appointment.map(
        (object : Function<VideoEntity, Int> {
            override fun apply(o: VideoEntity): Int = difficultyAttr(o.difficulty.id)
        })::apply,
    )

    val location: LiveData<String> = appointment.map(DescriptionFunction()::apply)

    class JoinedDetailsFunction : Function<VideoEntity, String> {
        // Blank parts are dropped before joining, so a blank instructor with category Yoga gives
        // "Yoga", and both present give "<instructor> • Yoga".
        override fun apply(o: VideoEntity): String = listOf(o.instructor, o.category.name)
            .filter { it.isNotBlank() }
            .joinToString(" • ")
    }

    val details: LiveData<String> = appointment.map(JoinedDetailsFunction()::apply)

    class ElapsedTimeFunction : Function<VideoEntity, String> {
        // formatElapsedTime gives MM:SS under an hour and H:MM:SS above it, e.g. 125 gives "02:05"
        // and 3725 gives "1:02:05".
        override fun apply(o: VideoEntity): String = DateUtils.formatElapsedTime(o.durationSeconds)
    }

    val duration: LiveData<String> = appointment.map(ElapsedTimeFunction()::apply)

    private val toast = SingleEventLiveData2<String>()
    val toastMessage: LiveData<String>
        get() = toast

    fun setAppointment(entity: VideoEntity) {
        appointment.postValue(entity)
    }

    fun emitToast() {
        // Reads appointment.value, so a call right after setAppointment may still see the previous
        // entity or null, and null is then posted.
        toast.postValue(appointment.value?.id)
    }
}
