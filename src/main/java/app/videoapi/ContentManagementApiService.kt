package app.videoapi

/** The video content management service, also known under this package. */
typealias ContentManagementApiService = app.remote.ContentManagementApiService
