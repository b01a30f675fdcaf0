package app.format

import app.model.entity.User2

/**
 * Returns full user2 name
 */
fun User2.fullName(): String = firstName + " " + lastName
