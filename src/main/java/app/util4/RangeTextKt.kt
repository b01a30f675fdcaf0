/*
 * Joins trimmed first and last names with one space, so an empty part leaves a stray space.
 */
package app.util4

import app.model3.StaffEntity

fun StaffEntity.describe() = "${this.firstName.trim()} ${this.lastName.trim()}"
