/*
 * Pairs a site id string with a numeric visit id.
 */
package app.params

class SiteVisitParams(val siteId: String,val visitId: Long)
