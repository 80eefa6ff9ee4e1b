/*
 * Plain holder pairing a calendar day and weekday name with an optional ChantRecord.
 */
package com.selmevo.daimokupro.model.resource.realm

class TotalChantRecord {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var chantRecord: ChantRecord? = null
    var weekName: String = ""
}
