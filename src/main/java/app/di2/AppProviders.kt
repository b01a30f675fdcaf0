package app.di2

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.mindbodyonline.videoplayer.data.cache.VirtualWellnessDatabase
import retrofit2.Retrofit

fun createRetrofitBuilder(gson: Gson): Retrofit.Builder {
    return Retrofit.Builder()
            .validateEagerly(true)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
}

fun provideVideoDatabase(context: Context): VirtualWellnessDatabase {
    return Room.databaseBuilder(context, VirtualWellnessDatabase::class.java, "videodatabase.db")
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigration()
            .build()
}
