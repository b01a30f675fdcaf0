/*
 * Glide module that gives Glide's registry an OkHttpUrlLoader.Factory for loading GlideUrl as
 * InputStream. The factory is backed by an OkHttpClient taken from a scope, and the module reports
 * Koin as disabled.
 */
package com.weldaza.fma.imaging

import android.content.Context
import app.scope.ScopedServiceProvider
import app.scope.ServiceProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import app.loader.GlideUrl
import java.io.InputStream
import okhttp3.OkHttpClient
import p0.BaseGlideModule
import app.di.AppModules

class AppGlideModule : BaseGlideModule(), ServiceProvider {
    override fun isKoinEnabled(): Boolean {
        return false
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        val client = AppModules.getNoTokenOkHttpClient()
        val sp: ServiceProvider = this
        // The scope comes from this object when it is a ScopedServiceProvider, and otherwise from
        // the root scope of getService()'s scope registry. scope.get receives the no-token client
        // from AppModules.
        val scope = if (sp is ScopedServiceProvider) {
            sp.scope
        } else {
            getService().getScopeRegistry().getRootScope()
        }
        registry.a(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(scope.get<OkHttpClient>(OkHttpClient::class, client, null))
        )
    }
}
