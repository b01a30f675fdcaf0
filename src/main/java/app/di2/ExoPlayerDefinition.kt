package app.di2

import com.google.android.exoplayer2.ExoPlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The one video player the player screen and its use cases share, running on the module's looper.
internal object ExoPlayerDefinition : (Scope, ParametersHolder) -> ExoPlayer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayer =
        ExoPlayer.Builder(scope.androidContext()).setLooper(scope.get()).build()
}
