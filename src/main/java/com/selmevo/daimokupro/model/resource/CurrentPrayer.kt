package com.selmevo.daimokupro.model.resource

/**
 * A user who is chanting now; prayedSince is in seconds.
 */
class CurrentPrayer {
    var id: Int = 0
    var prayer: User? = null
    var prayedSince: Long = 0
}
