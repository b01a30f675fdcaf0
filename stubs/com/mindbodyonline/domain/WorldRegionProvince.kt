// Stand-in for Mindbody's province model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** A province (state) of a country; this app's callers only pass it on. */
class WorldRegionProvince
