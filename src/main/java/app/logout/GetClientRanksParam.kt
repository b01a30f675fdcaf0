package app.logout

import app.filter.ClassStatusFilter

/** Which client's ranks to list at a site; by default only the active ones, without details. */
data class GetClientRanksParam(
    val clientId: String,
    val siteId: String,
    val includeDetails: Boolean = false,
    val status: ClassStatusFilter = ClassStatusFilter.Active,
)
