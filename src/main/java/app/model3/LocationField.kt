/*
 * Four location attributes as constants: NAME, STATE, COUNTRY and CITY.
 */
package app.model3

enum class LocationField {
    NAME, STATE, COUNTRY, CITY
}
