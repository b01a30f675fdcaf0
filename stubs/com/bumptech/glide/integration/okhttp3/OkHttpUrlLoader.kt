// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide.integration.okhttp3

import okhttp3.OkHttpClient

class OkHttpUrlLoader {
    /** Makes URL loaders that fetch over [client]. */
    class Factory(val client: OkHttpClient)
}
