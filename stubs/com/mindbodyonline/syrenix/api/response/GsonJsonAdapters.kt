// Stand-in for the Moshi adapters that the code generator of Mindbody's SyreNix (pick-a-spot) library ships for its API
// models (not served by any registry): the app's Retrofit reads and writes them with Moshi; Gson maps them here.
package com.mindbodyonline.syrenix.api.response

import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

open class GsonJsonAdapter<T>(private val type: Class<T>) : JsonAdapter<T>() {
    private val gson = Gson()

    override fun fromJson(reader: JsonReader): T? = gson.fromJson(gson.toJsonTree(reader.readJsonValue()), type)

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.jsonValue(gson.fromJson(gson.toJson(value), Any::class.java))
    }
}

class StandardClassResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    GsonJsonAdapter<StandardClassResponse>(StandardClassResponse::class.java)

class StandardReservationResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    GsonJsonAdapter<StandardReservationResponse>(StandardReservationResponse::class.java)

class GetIconsResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    GsonJsonAdapter<GetIconsResponse>(GetIconsResponse::class.java)
