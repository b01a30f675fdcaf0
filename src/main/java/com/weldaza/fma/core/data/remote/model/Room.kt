package com.weldaza.fma.core.data.remote.model

// The room of a class visit as the studio's REST API returns it (written from this app's callers; none reads its fields).
class Room
