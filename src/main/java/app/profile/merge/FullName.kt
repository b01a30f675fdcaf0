/*
 * Joins first and last name, treating null parts as empty, then trims.
 */
package app.profile.merge

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload

fun IdentityJwtPayload.fullName(): String = "${firstName ?: ""} ${lastName ?: ""}".trim()
