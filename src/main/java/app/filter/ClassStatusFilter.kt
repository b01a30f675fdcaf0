/*
 * Lists the class status choices a filter can take, including All.
 */
package app.filter

enum class ClassStatusFilter {
    Inactive,
    Active,
    Completed,
    All
}
