/*
 * Two prayed states, each paired with an integer raw value.
 */
package com.selmevo.daimokupro.model.resource

enum class PrayedStatus(val rawValue: Int) {
    Prayed(0),
    NotPrayed(1)
}
