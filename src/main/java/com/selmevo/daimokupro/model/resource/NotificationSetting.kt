/*
 * Holds a user's notification switches, mapped by Gson from setting_NN JSON keys. keys and
 * settings list the same sixteen entries in the same order, both skipping setting_13. So index i
 * of settings belongs to keys[i].
 */
package com.selmevo.daimokupro.model.resource

import com.google.gson.annotations.SerializedName

class NotificationSetting {

    companion object
    {
        // Sixteen names from setting_01 to setting_17, without setting_13. The order must stay
        // aligned with the settings getter.
        var keys = listOf("setting_01", "setting_02", "setting_03", "setting_04","setting_05","setting_06","setting_07","setting_08"
            ,"setting_09","setting_10","setting_11","setting_12","setting_14","setting_15","setting_16","setting_17")
    }

    @SerializedName("setting_01")
    var setting01: Boolean = false
    @SerializedName("setting_02")
    var setting02: Boolean = false
    @SerializedName("setting_03")
    var setting03: Boolean = false
    @SerializedName("setting_04")
    var setting04: Boolean = false
    @SerializedName("setting_05")
    var setting05: Boolean = false
    @SerializedName("setting_06")
    var setting06: Boolean = false
    @SerializedName("setting_07")
    var setting07: Boolean = false
    @SerializedName("setting_08")
    var setting08: Boolean = false
    @SerializedName("setting_09")
    var setting09: Boolean = false
    @SerializedName("setting_10")
    var setting10: Boolean = false
    @SerializedName("setting_11")
    var setting11: Boolean = false
    @SerializedName("setting_12")
    var setting12: Boolean = false
    /**
     * Parsed from JSON but left out of both keys and settings.
     */
    @SerializedName("setting_13")
    var setting13: Boolean = false
    @SerializedName("setting_14")
    var setting14: Boolean = false
    @SerializedName("setting_15")
    var setting15: Boolean = false
    @SerializedName("setting_16")
    var setting16: Boolean = false
    @SerializedName("setting_17")
    var setting17: Boolean = false
    var id: String = ""
    var userId = ""
    /**
     * Rebuilt from the fields on every read, so assigning to it has no effect. For example, index
     * 12 is setting14, not setting13.
     */
    var settings: List<Boolean> = listOf()
        get() = listOf(this.setting01, this.setting02, this.setting03, this.setting04, this.setting05, this.setting06,
            this.setting07, this.setting08, this.setting09, this.setting10, this.setting11, this.setting12, this.setting14,
            this.setting15, this.setting16, this.setting17)

}
