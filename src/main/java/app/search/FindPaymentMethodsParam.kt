/*
 * Payment method search inputs made up of a site and ordered (field, flag) sort pairs.
 */
package app.search

import app.model3.ProfileSearchField

data class FindPaymentMethodsParam(val siteId: Int, val sortOrder: List<Pair<ProfileSearchField, Boolean>>)
