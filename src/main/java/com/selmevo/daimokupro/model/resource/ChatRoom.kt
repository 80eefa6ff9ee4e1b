/*
 * Mutable chat room holder; every field defaults to zero or empty.
 */
package com.selmevo.daimokupro.model.resource

class ChatRoom {
    var id: Int = 0
    var name: String = ""
    var createdAt: Long = 0
    var updatedAt: Long = 0
}
