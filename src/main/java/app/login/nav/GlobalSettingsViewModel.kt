/*
 * Exposes the GetWapGlobalSettings result, wrapped by composeResult as an ApiResult, as observable
 * LiveData.
 */
package app.login.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import app.model3.WapGlobalSettingsEntity
import feature.location.interactor.GetWapGlobalSettings

public class GlobalSettingsViewModel(
  getWapGlobalSettings: GetWapGlobalSettings
) : ViewModel() {
  /**
   * Collection starts when the LiveData gains an active observer and runs in viewModelScope's
   * context, so it ends when the view model is cleared.
   */
  public val wapSettings: LiveData<ApiResult<WapGlobalSettingsEntity>> =
      getWapGlobalSettings.invoke()
          .composeResult()
          .asLiveData(viewModelScope.coroutineContext)
}
