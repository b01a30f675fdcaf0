// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable

/** Starts image loads for one context. */
class RequestManager(val context: Context) {
    /** A request for the image at [url] (http(s), file or content URI); null or blank loads nothing. */
    fun load(url: String?): RequestBuilder<Drawable> = RequestBuilder(context, url)
}
