/*
 * Row kinds for settings screens; anything not explicitly matched renders as Default.
 */
package com.selmevo.daimokupro.ui.activity.base

enum class ItemType {
    Default,
    Header,
    Space,
    Summary,
    Detail
}
