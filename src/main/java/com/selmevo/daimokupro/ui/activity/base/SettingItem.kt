/*
 * One settings row, where type picks the layout and which of the other fields are read.
 */
package com.selmevo.daimokupro.ui.activity.base

data class SettingItem constructor(
        val type: ItemType = ItemType.Default,
        val text: String = "",
        val badge: Boolean = false,
        val detail: String = "",
        val active: Boolean = false
)
