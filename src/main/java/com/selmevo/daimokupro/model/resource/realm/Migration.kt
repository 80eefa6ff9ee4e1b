/*
 * Upgrades the Realm schema when its version changes; its one step adds a primitive long date
 * field to Journal when upgrading from version 1.
 */
package com.selmevo.daimokupro.model.resource.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

class Migration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // DynamicRealm exposes an editable schema
        val schema = realm.schema

        // Migrate from version 1: add date field on Journal
        var currentOldVersion = oldVersion

        if (currentOldVersion == 1L) {
            val journalScheme = schema["Journal"]
            journalScheme!!.addField("date", Long::class.javaPrimitiveType!!)
            // Advancing the local version lets the checks below treat the schema as version 2.
            currentOldVersion++
        }

        when {
            currentOldVersion < 2L -> {
            }

            currentOldVersion == 2L -> {
            }
            else -> {}
        }
    }
}
