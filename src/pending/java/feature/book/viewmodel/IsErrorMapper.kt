package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.model3.ClassEntity
import app.ui.loadstate.LoadState

class IsErrorMapper<I, O> : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O = ((input as ClassEntity).loadState is LoadState.Error) as O
}
