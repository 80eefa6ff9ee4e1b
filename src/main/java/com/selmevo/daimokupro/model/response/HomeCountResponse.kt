package com.selmevo.daimokupro.model.response

class HomeCountResponse {
    var totalDaimokuCount: Long = 0
    var totalPrayedCount: Long = 0
    var currentUserCount: Int = 0
}
