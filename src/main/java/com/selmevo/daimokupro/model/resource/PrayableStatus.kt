/*
 * Three prayable states, each paired with an integer raw value.
 */
package com.selmevo.daimokupro.model.resource

enum class PrayableStatus(val rawValue: Int) {
    Unpay(0),
    Unable(1),
    Pray(2)
}
