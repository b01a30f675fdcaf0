/*
 * Immutable holder that ties a visit id to its site and client ids.
 */
package visit

class ClientVisit(val siteId: Long, val clientId: String, val visitId: Long)
