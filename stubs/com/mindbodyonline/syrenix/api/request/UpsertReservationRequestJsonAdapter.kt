// Stand-in for the Moshi adapter that Mindbody's SyreNix (pick-a-spot) library ships for its reservation request (not
// served by any registry); Gson maps it (GsonJsonAdapter).
package com.mindbodyonline.syrenix.api.request

import com.mindbodyonline.syrenix.api.response.GsonJsonAdapter
import com.squareup.moshi.Moshi

class UpsertReservationRequestJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    GsonJsonAdapter<UpsertReservationRequest>(UpsertReservationRequest::class.java)
