/*
 * Orders any two items by their Notification id; an item that is not a Notification throws
 * ClassCastException.
 */
package com.selmevo.daimokupro.viewmodel

import com.selmevo.daimokupro.model.resource.Notification

class NotificationIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Notification).id, (o2 as Notification).id)
    }
}
