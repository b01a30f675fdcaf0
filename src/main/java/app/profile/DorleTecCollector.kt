/*
 * Adapts a suggestion-list collector to accept profile view states, forwarding the province items
 * from each one.
 */
package app.profile

import app.formfields.ProfileViewState
import app.model3.StateEntity
import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import kotlinx.coroutines.flow.FlowCollector

internal class DorleTecCollector(private val collector: FlowCollector<List<SuggestionItem<StateEntity>>>) : FlowCollector<ProfileViewState> {
    override suspend fun emit(value: ProfileViewState) {
// A null form or province view emits an empty list, so no state is skipped.
collector.emit(value.profileFormView?.provinceView?.items ?: emptyList())
    }
}
