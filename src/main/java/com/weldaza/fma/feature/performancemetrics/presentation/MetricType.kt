/*
 * Lists the two metric kinds, RPM and BPM, as enum constants.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

enum class MetricType {
    RPM, BPM
}
