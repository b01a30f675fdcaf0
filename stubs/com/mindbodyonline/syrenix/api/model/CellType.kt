// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

enum class CellType {
    SPOT,
    INSTRUCTOR,
    OTHER,
}
