/*
 * Maps a stored integer to a private or public visibility state and supplies display labels for
 * both states.
 */
package com.selmevo.daimokupro.model.resource.realm

import java.util.Locale

enum class OpenStatus(val rawValue: Int) {
    Closed(0),
    Open(1);

    /**
     * Ignores its receiver; any unknown value falls back to Closed.
     */
    fun getStatus(status: Int): OpenStatus {
        OpenStatus.values().forEach {
            if (it.rawValue == status) return it
        }
        return Closed
    }

    companion object {
        fun getList(): List<String> {
            return Locale.getDefault().run {
                // Index 0 labels Closed and index 1 labels Open, matching rawValue.
                if (language == "ja") {
                    listOf("非表示", "公開中")
                } else {
                    listOf("Private", "Public")
                }
            }
        }
    }
}
