package app.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/** Collects the type adapters of an API client and builds its Gson. */
class BodySerializer private constructor(private val builder: GsonBuilder) {

    fun registerTypeAdapter(type: Type, typeAdapter: Any): BodySerializer {
        builder.registerTypeAdapter(type, typeAdapter)
        return this
    }

    fun build(): Gson = builder.create()

    companion object {
        @JvmStatic
        fun create(): BodySerializer = BodySerializer(GsonBuilder())
    }
}
