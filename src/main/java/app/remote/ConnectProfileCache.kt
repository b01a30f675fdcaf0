/*
 * Gets and sets one ConnectUserProfile; the setter accepts null and the getter may return null.
 */
package app.remote

import app.model3.ConnectUserProfile

interface ConnectProfileCache {

    fun setConnectUserProfile(connectUserProfile: ConnectUserProfile?)

    fun getCachedConnectUserProfile(): ConnectUserProfile?
}
