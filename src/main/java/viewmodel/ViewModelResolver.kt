/*
 * Wraps Koin's `resolveViewModel`. It takes the view model store from the owner the lambda
 * produces, and the Koin scope from the given component callbacks.
 */
package viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Resolves a Koin view model of [clazz] kept in the store of the [ViewModelOwner] that [owner] produces. */
object ViewModelResolver {
    /**
     * The opt-in is required because `resolveViewModel` is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolve(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        owner: (() -> Any?)?,
        extras: (() -> Any?)?,
    ): T = resolveViewModel(
        clazz,
        (owner?.invoke() as ViewModelOwner).storeOwner.viewModelStore,
        null,
        extras?.invoke() as? CreationExtras ?: CreationExtras.Empty,
        qualifier,
        callbacks.getKoinScope(),
        null,
    )
}
