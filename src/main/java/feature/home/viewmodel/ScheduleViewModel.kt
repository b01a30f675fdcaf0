/*
 * Holds the upcoming-classes dashboard entity and turns each class in it into its own
 * ClassDetailViewModel. The navigation events of those children are funneled into this model's
 * navigation LiveData. hasUpcoming mirrors the entity's hasMoreClasses flag, and refresh posts a
 * request that is exposed as isRefreshing.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.autocomplete.SingleEventLiveData
import app.autocomplete.SingleEventLiveData2
import app.model3.DashboardItem.UpcomingClassesEntity

class ScheduleViewModel : ViewModel() {
    private val upcomingSource = MutableLiveData<UpcomingClassesEntity>()
    val upcomingClasses: LiveData<UpcomingClassesEntity>
        get() = upcomingSource

    class UpcomingClassesFunction : Function<UpcomingClassesEntity, Boolean> {
        override fun apply(o: UpcomingClassesEntity): Boolean = o.hasMoreClasses
    }

    val hasUpcoming: LiveData<Boolean> =
        upcomingClasses.map(UpcomingClassesFunction()::apply)

    class ForwardingObserver(private val scheduleViewModel: ScheduleViewModel) :
        Observer<NavigationEvent> {
        // Reposts each child event onto the parent's navigationRequest with postValue, so
        // observers of navigation receive it on a later main-thread pass.
        override fun onChanged(o: NavigationEvent) {
            forwardNavigation(o)
        }

        fun forwardNavigation(event: NavigationEvent) {
            scheduleViewModel.navigationRequest.postValue(event)
        }
    }

    val classList: LiveData<List<ClassDetailViewModel>> = upcomingClasses.map(
        (object : Function<UpcomingClassesEntity, List<ClassDetailViewModel>> {
            override fun apply(o: UpcomingClassesEntity): List<ClassDetailViewModel> {
                // Runs only when upcomingClasses emits while classList is observed, which is after
                // construction; navigationRequest is declared below, so running this mapping
                // during initialization would find it still null.
                return o.classes.map { e ->
                    ClassDetailViewModel().also {
                        it.setEntity(e)
                        // Forward navigation events of list items.
                        navigationRequest.addSource(
                            it.navigation,
                            ForwardingObserver(this@ScheduleViewModel),
                        )
                    }
                }
            }
        })::apply,
    )

    private val refreshRequest = SingleEventLiveData2<Boolean>()
    /**
     * Same object as refreshRequest, typed read-only; refreshRequest is private and refresh is its
     * only writer here, so only true is ever posted.
     */
    private val refreshing: LiveData<Boolean> = refreshRequest

    val isRefreshing: LiveData<Boolean>
        get() = refreshing

    private val navigationRequest = SingleEventLiveData<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = navigationRequest

    fun setUpcomingClasses(upcomingClasses: UpcomingClassesEntity) {
        this.upcomingSource.postValue(upcomingClasses)
    }

    fun refresh() {
        refreshRequest.postValue(true)
    }
}
