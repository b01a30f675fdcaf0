package com.weldaza.fma.core.data.remote.model

// The room of a class visit as the studio's REST API returns it (written from this app's callers).
class Room() {
    var id: Int? = null
    var name: String? = null

    constructor(id: Int?, name: String?) : this() {
        this.id = id
        this.name = name
    }
}
