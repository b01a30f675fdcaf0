/*
 * Builds the home screen's list of module view models from dashboard items, and tracks login state
 * and the selected location's name for the header. Creating the view model runs load(false), which
 * starts coroutine collectors in viewModelScope: login status sets isAuthenticated and the header
 * styles, the selected location sets username, and the home-modules flow feeds loadModules.
 * loadModules first attaches confirmed spot reservations to class entries, then builds one child
 * view model per recognised item. It forwards each child's LiveData into this class's event
 * fields, which the UI observes through the public accessors. The loaded flag blocks a second load
 * until module fetching has produced a result or been skipped.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import api.ApiEndpoints
import api.Environment
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.composeResult
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.home.HomeModulesState
import app.home.LastVisitState
import app.metrics3.GetAppointmentsWithMetrics
import app.model.ClassInstanceId
import app.model.ClassLocationId
import app.model.ClassSiteId
import app.model.SpotReservation
import app.model.entity.AuthState
import app.mapper2.toClientIdString
import app.video.interactor.BuildUriWithNonce
import book.interactor.SignInClient
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.syrenix.domain.ClassLocation
import renmelix.interactor.GetSelectedUserBusinessLink
import feature.home.domain.GetHomeModules
import feature.location.interactor.GetSelectedLocation
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mapping2.toAppointmentModel
import mapping2.toAppointmentRecord
import mapping2.toClassModel
import mapping2.toClassRecord
import profile.interactor.CancelAppointment
import profile.interactor.CancelClass
import profile.interactor.CancelWaitlist
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import app.navigation.locations.GetLocationMode
import update.ForceUpdate
import usecase.ReservationLookup
import app.model3.DashboardItem
import app.model3.HomeClassEntity

class HomeViewModel(
    private val getHomeModules: GetHomeModules,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedLocation: GetSelectedLocation,
    private val getGymSettings: GymSettingsFlow,
    private val getSiteSettings: GetSiteSettings,
    private val getLocationMode: GetLocationMode,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    private val getReservation: ReservationLookup,
    private val signInClient: SignInClient,
    private val cancelClass: CancelClass,
    private val cancelAppointment: CancelAppointment,
    private val cancelWaitlist: CancelWaitlist,
    private val buildUriWithNonce: BuildUriWithNonce,
    private val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : ViewModel() {

    /**
     * Collector for login status; cancelled and replaced on each load so only the latest one keeps
     * posting styles.
     */
    private var job: Job? = null
    /**
     * Collector for the home-modules flow; cancelled before each new fetch so an older request
     * cannot post its modules over a newer one.
     */
    private var fetchJob: Job? = null
    private var userJob: Job? = null
    /**
     * Guard for load: set true when loading starts and cleared after the modules flow emits or the
     * development environment skips fetching, so calls in between do nothing.
     */
    private var loaded = false

    /**
     * Starts false and stays false until the first login-status emission.
     */
    private val isAuthenticated = MutableLiveData<Boolean>(false)

    /**
     * Starts with the authenticated style; load swaps heading and subhead styles when the user is
     * not authenticated.
     */
    private val headingStyle = MutableLiveData<Int>(R.style.Aurora_Heading5_Bold_Primary)
    private val username = MutableLiveData<String>()
    private val subheadStyle = MutableLiveData<Int>(R.style.Aurora_Subhead_SemiBold_Primary)
    /**
     * Child view models in dashboard order; load replaces the list with an empty one before each
     * fetch.
     */
    private val moduleItems = MutableLiveData<List<ViewModel>>()
    /**
     * Starts true so a progress state is shown before the first fetch finishes.
     */
    private val loading = MutableLiveData<Boolean>(true)

    /**
     * Receives a HomeModules state carrying the error when the module fetch fails.
     */
    val errorStateLiveData = MutableLiveData<HomeModulesState>()

    /**
     * Recomputed from moduleItems through IsListEmptyFunction each time a new list is posted.
     */
    val modulesEmpty: LiveData<Boolean> = moduleItems.map(IsListEmptyFunction()::apply)

    /**
     * Computed lazily when first observed; emits true, showing the picker, only when the location
     * mode is not single-location.
     */
    val locationPickerIconLiveData: LiveData<Boolean> = liveData {
        emit(!getLocationMode.loadLocationMode().isSingleLocation)
    }

    private val signInEvent = SingleEventLiveData2<Boolean>()
    private val signInEventLiveData: LiveData<Boolean> = signInEvent

    private val bookingEvent = SingleEventLiveData2<Boolean>()
    private val bookingEventLiveData: LiveData<Boolean> = bookingEvent

    private val cancelEvent = SingleEventLiveData2<Boolean>()
    private val cancelEventLiveData: LiveData<Boolean> = cancelEvent

    /**
     * These fields are used as mediators via addSource: loadModules plugs each child's LiveData
     * into them, so the UI observes one stream per kind of event whatever children exist.
     */
    private val nextVisitNavigation = SingleEventLiveData<NavigationEvent>()
    private val nextVisitNavigateClass = SingleEventLiveData<LoadResult>()
    private val nextVisitLivestream = SingleEventLiveData<LivestreamAction>()
    private val nextVisitResults = SingleEventLiveData<LoadState>()
    private val nextVisitWaitlist = SingleEventLiveData<ScreenState>()
    private val emptyStateLiveData = SingleEventLiveData<Boolean>()
    private val upcomingClassesLiveData = SingleEventLiveData<Boolean>()
    private val upcomingClassesNavigation = SingleEventLiveData<NavigationEvent>()
    private val lastVisitNavigation = SingleEventLiveData<VisitAction>()
    private val lastVisitLiveData = SingleEventLiveData<LastVisitState>()
    private val newVideosLiveData = SingleEventLiveData<Boolean>()
    private val newVideosTitleLiveData = SingleEventLiveData<String>()

    val classSourceLiveData: LiveData<NavigationEvent> = upcomingClassesNavigation

    fun getUserName() = username

    fun getSubheadStyle() = subheadStyle

    fun getModuleItems() = moduleItems

    fun getHeadingStyle() = headingStyle

    val classStateLiveData: LiveData<LoadState> = nextVisitResults

    fun getBookingEventLiveData(): LiveData<LoadResult> = nextVisitNavigateClass

    val waitlistLiveData: LiveData<ScreenState> = nextVisitWaitlist

    val detailLiveData: LiveData<LivestreamAction> = nextVisitLivestream

    val detailSourceLiveData: LiveData<NavigationEvent> = nextVisitNavigation

    val enabledLiveData: LiveData<Boolean> = emptyStateLiveData

    fun getSignInEventLiveData() = signInEventLiveData

    fun getCancelEventLiveData() = bookingEventLiveData

    val detailLiveDataAlt: LiveData<VisitAction> = lastVisitNavigation

    val enabledFlagLiveData: LiveData<Boolean> = newVideosLiveData

    val classStateSource: LiveData<LastVisitState> = lastVisitLiveData

    val titleLiveData: LiveData<String> = newVideosTitleLiveData

    /**
     * Exposes the mutable loading instance itself, not a read-only view.
     */
    val loadingLiveData = loading

    val enabledSourceLiveData: LiveData<Boolean> = upcomingClassesLiveData

    /**
     * Returns the mutable instance, so callers can also write the authentication flag.
     */
    fun getIsAuthenticated(): MutableLiveData<Boolean> {
        return isAuthenticated
    }

    fun getBookingEvent(): LiveData<Boolean> {
        return cancelEventLiveData
    }


    /**
     * Acts only on the last NextVisitViewModel in the current list; nothing happens if no list has
     * been posted yet or it holds none.
     */
    fun refreshCurrentModule() {
        moduleItems.value?.let { modules ->
            modules.filterIsInstance(NextVisitViewModel::class.java).lastOrNull()?.leaveWaitlist()
        }
    }

    /**
     * forceReload is handed to fetchModules, where it becomes the ForceUpdate argument of the
     * modules request.
     */
    fun load(forceReload: Boolean) {
        if (!loaded) {
            loaded = true
            // Clears modules from a previous load before the new ones arrive.
            moduleItems.postValue(emptyList())
            loading.postValue(true)
            // Cancelling the old collector keeps repeated loads from stacking observers that would
            // post styles twice.
            job?.cancel()
            job = userLoginStatus.observeLoginStatus().onEach {
                // Any state other than AUTHENTICATED counts as signed out.
                isAuthenticated.postValue(it == AuthState.AUTHENTICATED)
                if (it == AuthState.AUTHENTICATED) {
                    headingStyle.postValue(R.style.Aurora_Heading5_Bold_Primary)
                    subheadStyle.postValue(R.style.Aurora_Subhead_SemiBold_Primary)
                } else {
                    // For signed-out users the heading takes the subhead style and the subhead
                    // takes the heading style.
                    headingStyle.postValue(R.style.Aurora_Subhead_Primary)
                    subheadStyle.postValue(R.style.Aurora_Heading5_Primary)
                }
            }.launchIn(viewModelScope)
            userJob?.cancel()
            // composeResult turns the location flow into ApiResult values; a success puts the
            // location name in the header.
            userJob = getSelectedLocation().composeResult().onEach { result ->
                when (result) {
                    is ApiResult.Success -> username.postValue(result.value.locationName)
                    is ApiResult.Failure -> {
                        // A failure blanks the header text instead of leaving a previous
                        // location's name.
                        username.postValue("")
                    }
                }
            }.launchIn(viewModelScope)
            fetchModules(forceReload)
        }
    }

    private fun fetchModules(forceUpdate: Boolean) {
        // In the DEVELOPMENT environment no modules are requested: loading stops and the list
        // stays as the empty one posted by load.
        if (ApiEndpoints.getEnvironment() != Environment.DEVELOPMENT) {
            fetchJob?.cancel()
            fetchJob = getHomeModules(ForceUpdate(forceUpdate)).composeResult().onEach { result ->
                when (result) {
                    is ApiResult.Success -> {
                        loadModules(result.value)
                    }
                    is ApiResult.Failure -> {
                        // On failure moduleItems keeps the empty list from load, so loading must
                        // be switched off here because loadModules does not run.
                        errorStateLiveData.postValue(HomeModulesState.HomeModules(result.error))
                        loading.postValue(false)
                    }
                }
                // Cleared after every emission, success or failure; because loadModules suspends
                // inside onEach, this runs only once the results are posted.
                loaded = false
            }.launchIn(viewModelScope)
        } else {
            loaded = false
            loading.postValue(false)
        }
    }

    /**
     * Runs in two passes over the same items: the first gathers class entries and fills in their
     * reservations, the second builds the child view models that show those entries.
     */
    private suspend fun loadModules(modules: List<DashboardItem>) {
        val results = ArrayList<ViewModel>()

        // Keyed by class instance id in first-seen order; one id can collect several entries, e.g.
        // a next-visit class and the same instance in an upcoming list give a list of two.
        val classTasks = LinkedHashMap<ClassInstanceId, MutableList<HomeClassEntity>>()

        for (module in modules) {
            when (module) {
                is DashboardItem.NextClassVisitEntity -> {
                    // The raw id is wrapped as a ClassInstanceId string so it uses the same key
                    // type that reservation results are matched back on below.
                    val id = ClassInstanceId(module.scheduleInstance.classInstanceId.toString())
                    val items = classTasks[id]
                    if (items == null) {
                        classTasks[id] = mutableListOf(
                            module.scheduleInstance
                        )
                    } else {
                        items.add(module.scheduleInstance)
                    }
                }
                is DashboardItem.UpcomingClassesEntity -> {
                    module.classes.forEach { instance ->
                        val id = ClassInstanceId(instance.classInstanceId.toString())
                        val items = classTasks[id]
                        if (items == null) {
                            classTasks[id] = mutableListOf(
                                instance
                            )
                        } else {
                            items.add(instance)
                        }
                    }
                }
                is DashboardItem.LastClassVisitEntity -> {
                    val id = ClassInstanceId(module.scheduleInstance.classInstanceId.toString())
                    val items = classTasks[id]
                    if (items == null) {
                        classTasks[id] = mutableListOf(
                            module.scheduleInstance
                        )
                    } else {
                        items.add(module.scheduleInstance)
                    }
                }
                else -> {}
            }
        }

        // The lookup is skipped when there are no class entries or no subscriber client is
        // selected; spotReservation then stays as the items provided it.
        if (classTasks.isNotEmpty()) {
            // Get current user
            val subscriberClientId = getSelectedSubscriberClientId()

            if(subscriberClientId != null) {
                // Fetch reservations
                val reservations = try {
                    getReservation.findReservations(
                        clientId = subscriberClientId.toClientIdString(),
                        classIds = classTasks.mapValues {
                            // Only the first entry's location is sent for each id; every entry
                            // with that id still receives the result below.
                            val item = it.value.first()
                            ClassLocation(
                                classLocationId = ClassLocationId(item.location.locationId.toString()),
                                classSiteId = ClassSiteId(item.location.siteId.toString())
                            )
                        }
                    )
                } catch (error: Exception) {
                    // Any exception from the lookup gives an empty map, so the modules still load,
                    // just without reservations.
                    emptyMap()
                }.filterValues { it.status == SpotReservation.ReservationStatus.CONFIRMED }

                // Append reservations to valid classes in the list
                reservations.forEach {
                    // Every entry under the returned id gets the same reservation object,
                    // whichever module it came from; ids not in the map are ignored.
                    classTasks[it.key]?.forEach { homeClass ->
                        homeClass.spotReservation = it.value
                    }
                }
            }
        }

        // Second pass in input order: each recognised item type yields one child view model, and
        // unrecognised types yield nothing.
        for (module in modules) {
            if (module is DashboardItem.WelcomeMessageEntity) {
                val viewModel = EntityViewModel()
                viewModel.postEntity(module)
                results.add(viewModel)
            } else if (module is DashboardItem.NextClassVisitEntity) {
                val viewModel = NextVisitViewModel(
                    getSiteSettings = getSiteSettings,
                    signInClient = signInClient,
                    cancelClass = cancelClass,
                    cancelWaitlist = cancelWaitlist,
                    cancelAppointment = cancelAppointment,
                    buildUriWithNonce = buildUriWithNonce
                )
                viewModel.setVisitState(module.toClassRecord())
                // Each new child is added as another source, so the mediator posts whatever any
                // next-visit child emits.
                nextVisitNavigation.addSource(viewModel.navigationTarget) { nextVisitNavigation.postValue(it) }
                nextVisitNavigateClass.addSource(viewModel.checkInResultsLive) { nextVisitNavigateClass.postValue(it) }
                nextVisitResults.addSource(viewModel.cancelResults) { nextVisitResults.postValue(it) }
                nextVisitWaitlist.addSource(viewModel.waitlistResults) { nextVisitWaitlist.postValue(it) }
                nextVisitLivestream.addSource(viewModel.livestreamResults) {
                    nextVisitLivestream.postValue(it)
                }
                results.add(viewModel)
            } else if (module is DashboardItem.NextAppointmentVisitEntity) {
                val viewModel = NextVisitViewModel(
                    getSiteSettings = getSiteSettings,
                    signInClient = signInClient,
                    cancelClass = cancelClass,
                    cancelWaitlist = cancelWaitlist,
                    cancelAppointment = cancelAppointment,
                    buildUriWithNonce = buildUriWithNonce
                )
                // Same construction as the class case, with the visit state built from the
                // appointment record.
                viewModel.setVisitState(module.toAppointmentRecord())
                nextVisitNavigation.addSource(viewModel.navigationTarget) { nextVisitNavigation.postValue(it) }
                nextVisitNavigateClass.addSource(viewModel.checkInResultsLive) { nextVisitNavigateClass.postValue(it) }
                nextVisitResults.addSource(viewModel.cancelResults) { nextVisitResults.postValue(it) }
                nextVisitWaitlist.addSource(viewModel.waitlistResults) { nextVisitWaitlist.postValue(it) }
                results.add(viewModel)
            } else if (module is DashboardItem.EmptyStateEntity) {
                val viewModel = TriggerViewModel()
                // The child's trigger feeds the same stream that enableEventTrigger writes to,
                // exposed as enabledLiveData.
                emptyStateLiveData.addSource(viewModel.triggerLiveData) { emptyStateLiveData.postValue(it) }
                results.add(viewModel)
            } else if (module is DashboardItem.UpcomingClassesEntity) {
                val viewModel = ScheduleViewModel()
                // The upcoming-classes child gets the module whose entries may now carry
                // reservations from the first pass.
                viewModel.setUpcomingClasses(module)
                // Refresh state goes out through enabledSourceLiveData and navigation through
                // classSourceLiveData.
                upcomingClassesLiveData.addSource(viewModel.isRefreshing) {
                    upcomingClassesLiveData.postValue(it)
                }
                upcomingClassesNavigation.addSource(viewModel.navigation) {
                    upcomingClassesNavigation.postValue(it)
                }
                results.add(viewModel)
            } else if (module is DashboardItem.LastClassVisitEntity) {
                val viewModel = LastVisitViewModel(
                    getGymSettings = getGymSettings,
                    getAppointmentsWithMetrics = getAppointmentsWithMetrics,
                    getSelectedUserBusinessLink = getSelectedUserBusinessLink
                )
                // Last-visit children receive the gym-settings, metrics and business-link use
                // cases; their review action and visit-with-metrics state are forwarded below.
                viewModel.updateVisit(module.toClassModel())
                lastVisitNavigation.addSource(viewModel.reviewAction) {
                    lastVisitNavigation.postValue(it)
                }
                lastVisitLiveData.addSource(viewModel.visitWithMetricsData) {
                    lastVisitLiveData.postValue(it)
                }
                results.add(viewModel)
            } else if (module is DashboardItem.LastAppointmentVisitEntity) {
                val viewModel = LastVisitViewModel(
                    getGymSettings = getGymSettings,
                    getAppointmentsWithMetrics = getAppointmentsWithMetrics,
                    getSelectedUserBusinessLink = getSelectedUserBusinessLink
                )
                viewModel.updateVisit(module.toAppointmentModel())
                lastVisitNavigation.addSource(viewModel.reviewAction) {
                    lastVisitNavigation.postValue(it)
                }
                lastVisitLiveData.addSource(viewModel.visitWithMetricsData) {
                    lastVisitLiveData.postValue(it)
                }
                results.add(viewModel)
            } else if (module is DashboardItem.NewVideosEntity) {
                val viewModel = ReviewListViewModel()
                // The new-videos child's loading flag and title are forwarded to
                // enabledFlagLiveData and titleLiveData.
                viewModel.postEntity(module)
                newVideosLiveData.addSource(viewModel.loadingLiveData) {
                    newVideosLiveData.postValue(it)
                }
                newVideosTitleLiveData.addSource(viewModel.titleLiveData) {
                    newVideosTitleLiveData.postValue(it)
                }
                results.add(viewModel)
            }
        }
        // The whole list is posted once after every child is built and wired, and only then is
        // loading turned off.
        moduleItems.postValue(results)
        loading.postValue(false)
    }

    fun signInEventTrigger() {
        // Each trigger posts true into a single-event holder, so an observer handles it once
        // rather than again on re-subscription.
        signInEvent.postValue(true)
    }

    fun bookingEventTrigger() {
        bookingEvent.postValue(true)
    }

    fun cancelEventTrigger() {
        cancelEvent.postValue(true)
    }

    /**
     * Passes cancelLate to the last NextVisitViewModel's cancelVisit; does nothing if the list has
     * none.
     */
    fun handleCancelResult(cancelLate: Boolean) {
        moduleItems.value?.let { modules ->
            modules.filterIsInstance(NextVisitViewModel::class.java).lastOrNull()?.cancelVisit(cancelLate)
        }
    }

    fun enableEventTrigger() {
        // Writes straight into the same stream the empty-state children feed.
        emptyStateLiveData.postValue(true)
    }

    /**
     * Loading starts as soon as the view model is created, without forcing a module refresh.
     */
    init {
        load(false)
    }
}
