// Stand-in for Mindbody's SyreNix (pick-a-spot) API response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.response

import com.google.gson.Gson
import com.mindbodyonline.syrenix.api.model.Reservation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class GetReservationsResponse(val reservations: List<Reservation>) {
    fun a(): List<Reservation> = reservations
}

/** The Moshi adapter the library's code generator ships for [GetReservationsResponse] (the app's Retrofit reads it with Moshi); Gson maps it here. */
class GetReservationsResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<GetReservationsResponse>() {
    private val gson = Gson()

    override fun fromJson(reader: JsonReader): GetReservationsResponse? =
        gson.fromJson(gson.toJsonTree(reader.readJsonValue()), GetReservationsResponse::class.java)

    override fun toJson(writer: JsonWriter, value: GetReservationsResponse?) {
        writer.jsonValue(gson.fromJson(gson.toJson(value), Any::class.java))
    }
}
