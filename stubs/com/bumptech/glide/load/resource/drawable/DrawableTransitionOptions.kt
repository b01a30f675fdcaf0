// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide.load.resource.drawable

/** How a loaded drawable replaces the placeholder. */
class DrawableTransitionOptions private constructor(val crossFade: Boolean) {
    companion object {
        @JvmStatic
        fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions(true)
    }
}
