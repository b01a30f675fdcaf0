/*
 * Maps a flow of profile view states to a flow of province suggestion lists, one list per upstream
 * state.
 */
package app.profile

import app.formfields.ProfileViewState
import app.model3.StateEntity
import app.autocomplete.AutoCompleteAdapter.SuggestionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DorleTecFlow(private val flow: Flow<ProfileViewState>) : Flow<List<SuggestionItem<StateEntity>>> {
    override suspend fun collect(collector: FlowCollector<List<SuggestionItem<StateEntity>>>) {
// Each collect call collects the source flow anew, passing its values through a fresh wrapper
// around the downstream collector.
flow.collect(DorleTecCollector(collector))
    }
}
