/*
 * Holds a list together with the time it was stored, and gives it back as a freshly parsed list
 * only while less than a minute has passed. Each getter repeats the same age check and then
 * round-trips the items through JSON with Gson, using one of the inner TypeToken classes to name
 * the element type. ChantItemPresenter stores page-one results in preferences this way and reads
 * them back through cachedChantItems.
 */
package com.selmevo.daimokupro.viewmodel

import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Notification
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import org.joda.time.Minutes

// A stored list with its time; it is handed back only while less than a minute has passed.
class TimedListCache<T>(private val timestampMillis: Long, private val items: List<T>?) {

    /**
     * Returns the items parsed as ChantItem objects, or null if there are none, the cache is stale
     * or parsing fails; the three getters below differ only in element type.
     */
    val cachedChantItems: List<T>?
        get() {
            val past = DateTime(timestampMillis)
            // minutesBetween counts whole minutes, so an age of 59 seconds gives 0 and the list is
            // returned, while 60 seconds gives 1 and null; a timestamp in the future gives a
            // negative count and is still returned.
            if (items == null || Minutes.minutesBetween(past, DateTime.now()).minutes > 0) {
                return null
            }
            val gson = Gson()
            try {
                // The element type comes from the token, not from T, so a caller must read the
                // getter that matches what was stored.
                return gson.fromJson(items!!.toJson(), ChantItemListType().type)
            } catch (ex: Exception) {
                return null
            }

        }

    val cachedNotifications: List<T>?
        get() {
            val past = DateTime(timestampMillis)
            if (items == null || Minutes.minutesBetween(past, DateTime.now()).minutes > 0) {
                return null
            }
            val gson = Gson()
            try {
                return gson.fromJson(items!!.toJson(), NotificationListType().type)
            } catch (ex: Exception) {
                return null
            }

        }

    val cachedTimelines: List<T>?
        get() {
            val past = DateTime(timestampMillis)
            if (items == null || Minutes.minutesBetween(past, DateTime.now()).minutes > 0) {
                return null
            }
            val gson = Gson()
            try {
                return gson.fromJson(items!!.toJson(), TimelineListType().type)
            } catch (ex: Exception) {
                return null
            }

        }

    val cachedDomeiShodaiGroups: List<T>?
        get() {
            val past = DateTime(timestampMillis)
            if (items == null || Minutes.minutesBetween(past, DateTime.now()).minutes > 0) {
                return null
            }
            val gson = Gson()
            try {
                return gson.fromJson(items!!.toJson(), DomeiShodaiGroupListType().type)
            } catch (ex: Exception) {
                return null
            }

        }

    /**
     * A TypeToken subclass keeps List<ChantItem> as its generic supertype, which Gson reads
     * through type; a plain List class object would lose the element type.
     */
    inner class ChantItemListType : TypeToken<List<ChantItem>>()

    inner class DomeiShodaiGroupListType : TypeToken<List<DomeiShodaiGroup>>()

    inner class NotificationListType : TypeToken<List<Notification>>()

    inner class TimelineListType : TypeToken<List<Timeline>>()
}
