package com.weldaza.fma

import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeModule
import app.data.ApiClient
import app.di.createAppModules
import app.koin.startup.startKoin
import app.location2.CredentialsManager
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.core.data.remote.model.GymInfo
import org.koin.android.ext.koin.androidContext
import org.koin.java.KoinJavaComponent

// The app's Application: keeps the running instance and hands out the shared site/gym session objects.
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        _instance = this
        startKoin {
            androidContext(this@Application)
            modules(createAppModules { emptyArray() })
        }
        // The Font Awesome icons the views draw (IconTextView, IconDrawable)
        Iconify.with(FontAwesomeModule())
    }

    val credentialsManager: CredentialsManager
        get() = KoinJavaComponent.get(CredentialsManager::class.java)

    // The session, settings and configuration of the selected site are all kept by the credentials manager.
    val sessionManager: CredentialsManager
        get() = credentialsManager

    val settingsManager: CredentialsManager
        get() = credentialsManager

    val configuration: CredentialsManager
        get() = credentialsManager

    val apiClient: ApiClient
        get() = ApiClient.getInstance()

    val gym: Gym?
        get() = credentialsManager.getGym()

    val selectedGym: Gym?
        get() = gym

    val gymInfo: GymInfo?
        get() = credentialsManager.getGymInfo()

    companion object {
        private lateinit var _instance: Application

        @JvmStatic
        val instance: Application
            get() = _instance

        @JvmStatic
        fun instance(): Application = _instance
    }
}
