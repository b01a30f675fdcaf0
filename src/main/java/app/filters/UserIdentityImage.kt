/*
 * Loads the user's profile image URL into an ImageView through ImageLoader, also passing their
 * initials.
 */
package app.filters

import android.widget.ImageView

import imaging.ImageLoader

fun UserIdentityState.loadProfileImage(imageView: ImageView) {
    ImageLoader
        .with(imageView.context)
        .load(profileImageUrl)
        .loadInitials(imageView.context, initials)
        .into(imageView)
}
