// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide

import android.content.Context

class Glide {
    companion object {
        /** The request manager of [context]: loads images into its views. */
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)
    }
}
