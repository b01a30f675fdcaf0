// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mindbodyonline.android.api.sales.model.pos.cart.CartState
import java.lang.reflect.Type

/** Reads a cart state from its name, ignoring case; unknown names give null. */
class CartStateDeserializer : JsonDeserializer<CartState> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CartState? {
        if (json == null || !json.isJsonPrimitive) return null
        val name = json.asString.trim()
        return CartState.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
