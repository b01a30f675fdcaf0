package app.di2

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.mindbodyonline.videoplayer.data.cache.VirtualWellnessDatabase
import retrofit2.Retrofit

fun createRetrofitBuilder(gson: Gson): Retrofit.b {
    return Retrofit.b()
            .g(true)
            .a(uo.a_2.a(gson))
}

fun provideVideoDatabase(context: Context): VirtualWellnessDatabase {
    return Room.databaseBuilder(context, VirtualWellnessDatabase::class.java, "videodatabase.db")
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigration()
            .build()
}
