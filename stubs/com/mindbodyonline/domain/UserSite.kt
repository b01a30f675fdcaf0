// Stand-in for Mindbody's user site model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A studio (site) the user is a client of, with the client's id at that site; also cached with ORMLite. */
@DatabaseTable
class UserSite {
    @DatabaseField(id = true)
    var id: Long = 0

    @DatabaseField
    var userId: Long = 0

    @DatabaseField
    var siteId: Long = 0

    @DatabaseField
    var siteName: String = ""

    @DatabaseField
    var siteClientId: String? = null
}
