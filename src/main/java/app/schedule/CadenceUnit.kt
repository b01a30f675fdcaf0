/*
 * Units in which a cadence reading is given: RPM or BPM.
 */
package app.schedule

enum class CadenceUnit {
    RPM,
    BPM
}
