package app.query

/** The countries query, also known under this name. */
typealias CountryQuery = CountriesQuery
