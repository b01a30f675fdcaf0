package videoplayer.params

import app.paging.toVideoQueryParams as pageToVideoQueryParams

// The video player's paging parameters are the app's paging types.
typealias PageParams = app.paging.PageParams
typealias VideoQueryParams = app.paging.VideoQueryParams

fun PageParams.toVideoQueryParams(): VideoQueryParams = pageToVideoQueryParams()
