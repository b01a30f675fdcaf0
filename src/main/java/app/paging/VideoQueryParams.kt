package app.paging

/** Query parameters of the remote video library endpoint. */
data class VideoQueryParams(
    val studioId: Long,
    val offset: Int,
    val pageSize: Int,
    val categoryId: String?,
    val sort: String,
)

/** The remote query for this page: any-category pages send no category, sort terms are "field" or "-field". */
fun PageParams.toVideoQueryParams(): VideoQueryParams = VideoQueryParams(
    studioId = studioId,
    offset = offset,
    pageSize = limit,
    categoryId = category.id.takeUnless { category == app.fenrarex.model.CategoryEntity.AnyCategory },
    sort = sortFields.joinToString(",") { (field, ascending) ->
        (if (ascending) "" else "-") + field.name.lowercase()
    },
)
