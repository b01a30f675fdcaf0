package app.model2

/** Query for a site's service categories; [id] is the site id. */
data class CategoryParams(val id: Long)
