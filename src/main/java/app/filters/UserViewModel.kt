/*
 * Holds the signed-in user's family list for the UI, driven by the login state. While the user is
 * authenticated, it combines the primary profile, the related identities and the stored selection
 * into one list with a selected entry. It also pushes the matching connect profile as the selected
 * profile. On any other login state the lists are emptied. The selected and primary users, the
 * related-users flag and the first name are derived from these lists as LiveData, and `selectUser`
 * saves a new choice and updates the profile.
 */
package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.SingleEventLiveData2
import app.logout.GetConnectUserProfileParam
import app.logout.GetPrimaryConnectUserProfileParam
import app.model.entity.AuthState
import app.model.entity.User2
import app.schedule.mapper.toSelectableItem
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import renmelix.interactor.GetRelatedUserIdentityInfo
import renmelix.interactor.GetRelatedUserIdentityInfoFlow
import renmelix.interactor.SetRelatedUserIdentityInfo
import renmelix.interactor.SetSelectedConnectUserProfile
import v4.RelatedUserIdentityUpdate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import profile.interactor.GetConnectUserProfile
import profile.interactor.GetPrimaryConnectUserProfile
import profile.interactor.GetUserLoginStatus
import profile.interactor.UserIdentityInfoFlow

class UserViewModel(
  private val getUserLoginStatus: GetUserLoginStatus,
  private val getPrimaryConnectUserProfile: GetPrimaryConnectUserProfile,
  private val getConnectUserProfile: GetConnectUserProfile,
  private val setSelectedConnectUserProfile: SetSelectedConnectUserProfile,
  private val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo,
  private val getSelectedRelatedUserIdentityInfo: GetRelatedUserIdentityInfoFlow,
  private val setSelectedRelatedUserIdentityInfo: SetRelatedUserIdentityInfo,
  private val getSelectedUserIdentityInfo: UserIdentityInfoFlow
) : ViewModel() {

  private val allUsers = MutableLiveData<List<User2.RelatedUser>>()
  private val hasRelatedUsers: LiveData<Boolean> =
    allUsers.map(ListNotEmptyFunction()::apply)

  private val familyUsers: MutableLiveData<List<UserIdentityState>> = MutableLiveData()
  private val familyUsersLiveData: LiveData<List<UserIdentityState>> = familyUsers
  private val selectedUser: LiveData<UserIdentityState?> =
    familyUsersLiveData.map(PreferredItemFinder()::apply)
  private val primaryUser: LiveData<UserIdentityState?> =
    familyUsersLiveData.map(FirstUnmatchedFinder()::apply)
  /**
   * Caches the latest value from each source so that either callback can recompute. A first name
   * is published only while there are related users; otherwise it is null.
   */
  private val selectedUserFirstName = MediatorLiveData<String?>().apply {
    var isThereAnyRelatedUser = false
    var selectedUserFirstName: String? = null
    fun updateFirstName() {
      value = if (isThereAnyRelatedUser) selectedUserFirstName else null
    }
    addSource(hasRelatedUsers) {
      isThereAnyRelatedUser = it
      updateFirstName()
    }
    addSource(selectedUser) {
      selectedUserFirstName = it?.firstName
      updateFirstName()
    }
  }

  private val reloadRequest = SingleEventLiveData2<Boolean>()
  val reloadRequestLiveData: LiveData<Boolean> = reloadRequest

  private val errorEvent = SingleEventLiveData2<Throwable>()
  val errors: LiveData<Throwable> = errorEvent

  private var allUsersJob: Job? = null

  /**
   * Each AUTHENTICATED emission starts a load, and every other state clears the lists.
   */
  init {
    loginStatus
      .onEach {
        if (it == AuthState.AUTHENTICATED) loadAllUsers() else clearUsers()
      }
      .launchIn(viewModelScope)
  }

  private var isLoadingAll = false
  private suspend fun updateSelectedProfile(
    userId: IdentityUserId?,
  ) {
    // A null id clears the selected profile. Otherwise the profile for that id is fetched with a
    // false flag before it is set.
    setSelectedConnectUserProfile(
      if (userId == null) null else {getConnectUserProfile.asSuspending(GetConnectUserProfileParam(userId
      , false))}
    )
  }

  private fun clearUsers() {
    // Cancelling first stops a running combine from filling the lists again after they are
    // cleared.
    allUsersJob?.cancel()
    isLoadingAll = false
    allUsers.value = emptyList()
    familyUsers.value = emptyList()
  }

  private fun loadAllUsers() {
    // While a load is in flight, further calls, including `refresh`, are ignored.
    if (!isLoadingAll) {
      isLoadingAll = true
      // The combined flow keeps collecting after its first emission. Cancelling here keeps two
      // collectors from writing the same LiveData.
      allUsersJob?.cancel()
      allUsersJob = getPrimaryConnectUserProfile(GetPrimaryConnectUserProfileParam(true))
        .catch {
          // Failures are surfaced only while authenticated. Releasing the flag lets a later
          // refresh retry, because a failed primary flow never reaches the combine below.
          if (isLoggedIn) errorEvent.value = it
          isLoadingAll = false
        }
        .combine(
          getRelatedUserIdentityInfo.asFlow()
            .catch { emit(emptyList()) }
        ) { primary, additional ->
          allUsers.value = additional
          // The primary user is always first, followed by related users in source order. The
          // fallback to index 0 depends on this order.
          mutableListOf<UserIdentityState>().apply {
            add(primary.toSelectableItem())
            addAll(additional.map { it.toSelectableItem() })
          }
        }
        .combine(getSelectedRelatedUserIdentityInfo.asFlow()
          .catch { emit(null) }
        ) { users, selection ->
          // Without a matching selection the first (primary) user is selected
          val selectedUserId = users.find { it.userId == (selection?.id) }?.userId ?: users[0].userId
          // Every entry whose id equals the chosen id is marked selected, and all others are
          // unmarked.
          familyUsers.value = users.map { it.copy(isSelected = it.userId == selectedUserId) }
          updateSelectedProfile(selectedUserId)
          isLoadingAll = false
        }.launchIn(viewModelScope)
    }
  }

  val primaryUserLiveData: LiveData<UserIdentityState?>
    get() = primaryUser
  val hasRelatedUsersLiveData: LiveData<Boolean>
    get() = hasRelatedUsers
  val selectedUserLiveData: LiveData<UserIdentityState?>
    get() = selectedUser
  val selectedUserName: MediatorLiveData<String?>
    get() = selectedUserFirstName
  val loginStatus: Flow<AuthState>
    get() = getUserLoginStatus.observeLoginStatus()
  val familyUsersList: LiveData<List<UserIdentityState>>
    get() = familyUsersLiveData

  val selectedUserId: IdentityUserId?
    get() {
      return getSelectedUserIdentityInfo.transformSuspending()?.id
    }


  val isLoggedIn: Boolean
    get() = getUserLoginStatus.isAuthenticated()

  fun refresh() {
    loadAllUsers()
  }

  fun requestReload() {
    reloadRequest.value = true
  }

  fun selectUser(userId: IdentityUserId?) {
    viewModelScope.launch {
      // Choosing the user who is already selected does nothing, and this includes null against
      // null.
      if (userId != selectedUserLiveData.value?.userId) {
        // Only related users are searched here. Choosing the primary user or an unknown id sends
        // an update with a null selection.
        val selection = allUsers.value?.find { it.id == userId }
        setSelectedRelatedUserIdentityInfo(
          RelatedUserIdentityUpdate(selection)
        )
        updateSelectedProfile(userId)
      }
    }
  }


}
