package app.di

import app.icon.storage.ReservationApi
import app.icon.storage.createRepository
import okhttp3.OkHttpClient
import repository.PickASpotRepository

// The rest of AppModule3.kt: the pick-a-spot client, which waits for the pick-a-spot repository (app/icon/storage).
fun reservationClient(
    okHttpClient: OkHttpClient,
    environment: ReservationApi.ApiEnvironment
): PickASpotRepository = createRepository(
    okHttpClient = okHttpClient,
    environment = environment
)
