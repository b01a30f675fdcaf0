/*
 * Turns one home-screen module JSON object into a HomeModule by reading its type string and
 * parsing its moduleData object into the matching HomeModuleData subtype. The deserialize method
 * reads both keys and picks a target class with a when over eight known type strings. It then
 * hands the data object to a lazily built gson from app.di, which does the field mapping. Null
 * input, a non-object moduleData or an unlisted type each end in HomeModuleData.Unknown rather
 * than an exception.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.HomeModule
import com.weldaza.fma.core.data.remote.model.HomeModuleData
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.di.gson as appGson
import java.lang.reflect.Type

/**
 * This class reads only the two top-level keys itself. Everything inside moduleData is left to the
 * delegate gson.
 */
@Instrumented
class HomeModuleJsonDeserializer : JsonDeserializer<HomeModule> {
    /**
     * Built on the first deserialize call and reused afterwards. The context parameter is never
     * used, so nested parsing goes through this instance and its configuration instead.
     */
    private val gson by lazy { appGson() }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HomeModule {
        // A null element skips straight to the fallback at the end and yields type "unknown".
        if (json != null) {
            json.asJsonObject.let {
                // An absent, JSON-null, array or primitive moduleData becomes null here, so
                // {"type":"new-videos","moduleData":[]} gives HomeModule("new-videos", Unknown)
                // without reaching the when.
                val data =
                    it.get(MODULE_DATA_KEY)?.takeIf { element -> element.isJsonObject }?.asJsonObject
                // The type key must be present as a primitive. Its raw string is kept in the
                // result even when it matches no branch.
                val type = it.get(TYPE_KEY).asString
                // Each branch parses the same data object into one subtype. When gson is a Gson
                // the call is routed through GsonInstrumentation.fromJson, otherwise gson.fromJson
                // is called directly. Matching is exact and case-sensitive, so "New-Videos" falls
                // to Unknown.
                val content: HomeModuleData = if (data == null) HomeModuleData.Unknown else when (type) {
                    "upcoming-classes" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.UpcomingClasses::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.UpcomingClasses::class.java
                        )
                    "last-class-visit" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.LastClassVisit::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.LastClassVisit::class.java
                        )
                    "upcoming-class-visit" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.NextClassVisit::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.NextClassVisit::class.java
                        )
                    "no-upcoming-visits" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.NoUpcomingVisit::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.NoUpcomingVisit::class.java
                        )
                    "new-videos" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.NewVideos::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.NewVideos::class.java
                        )
                    "last-appointment-visit" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.LastAppointmentVisit::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.LastAppointmentVisit::class.java
                        )
                    "welcome-message" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.WelcomeMessage::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.WelcomeMessage::class.java
                        )
                    "upcoming-appointment-visit" ->
                        if (gson !is Gson) gson.fromJson(
                            data,
                            HomeModuleData.NextAppointmentVisit::class.java
                        ) else GsonInstrumentation.fromJson(
                            gson as com.google.gson.Gson,
                            data,
                            HomeModuleData.NextAppointmentVisit::class.java
                        )
                    else -> HomeModuleData.Unknown
                }
                // Returns from deserialize out of the let block, so the fallback below runs only
                // for null input.
                return HomeModule(type, content)
            }
        }
        return HomeModule("unknown", HomeModuleData.Unknown)
    }

    companion object {
        /**
         * Key names read from the module object, as in
         * {"type":"welcome-message","moduleData":{...}}.
         */
        private const val MODULE_DATA_KEY = "moduleData"
        private const val TYPE_KEY = "type"
    }
}
