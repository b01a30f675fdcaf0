/*
 * Holds one LocationEntity and exposes its locationName as LiveData; setEntity posts
 * asynchronously, so name updates only once the main thread applies the post.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model3.LocationEntity

class SingleEntityViewModel : ViewModel() {
    private val entity = MutableLiveData<LocationEntity>()

    val name: LiveData<String> = entity.map { it.locationName }

    fun setEntity(entity: LocationEntity) {
        this.entity.postValue(entity)
    }
}
