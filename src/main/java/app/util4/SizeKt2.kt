/*
 * Adds a rating's up and down votes into one total.
 */
package app.util4

import app.model3.RatingEntity

fun RatingEntity.combinedSize() = upVotes + downVotes
