/*
 * Three counters, all zero by default; the two totals are doubles.
 */
package com.selmevo.daimokupro.model.response

class HomeCountResponse {
    var totalDaimokuCount: Double = 0.0
    var totalPrayedCount: Double = 0.0
    var currentUserCount: Int = 0
}
