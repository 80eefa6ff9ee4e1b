package com.selmevo.daimokupro

import com.daimokupro.DAIMOKUPRO.R

/**
 * Ids of the views that the settings and peace web screens look up with findViewById.
 */
object ViewIds {
    val settingsContainer = R.id.container
    val read_button = R.id.read_button
    val custom_webView = R.id.custom_webView
    val progress_bar = R.id.progress_bar
}
