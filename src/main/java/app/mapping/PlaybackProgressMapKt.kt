/*
 * Maps a possibly null cached category to a NamedCategory, or to UnknownCategory when null.
 */
package app.mapping

import app.cache2.CachedCategory
import app.fenrarex.model.CategoryEntity

fun CachedCategory?.toProgress(): CategoryEntity =
    this?.run {
        app.fenrarex.model.CategoryEntity.NamedCategory(id, name, description)
    } ?: CategoryEntity.UnknownCategory
