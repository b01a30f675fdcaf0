/*
 * Stores one welcome message and derives its title and body as two streams that follow each posted
 * entity. Both derived values are computed only while they are observed.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.model3.DashboardItem

class EntityViewModel : ViewModel() {

    val entityData = MutableLiveData<DashboardItem.WelcomeMessageEntity>()

    val firstValue: LiveData<String> = entityData.map { it.title }
    val secondValue: LiveData<String> = entityData.map { it.body }

    fun postEntity(entity: DashboardItem.WelcomeMessageEntity) {
        entityData.postValue(entity)
    }

}
