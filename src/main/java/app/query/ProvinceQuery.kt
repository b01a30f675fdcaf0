package app.query

/** The provinces query, also known under this name. */
typealias ProvinceQuery = ProvincesQuery
