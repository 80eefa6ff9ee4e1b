/*
 * Tests the Realm-backed ChantRecord model and how it is written to JSON. Before each test,
 * emptyStore points the default Realm at a freshly deleted store, so records never carry over
 * between tests. The record helper builds unmanaged ChantRecord objects, which tests write with
 * runRealmTransaction and then read back through the model's queries or serialize with Gson.
 */
package com.selmevo.daimokupro.model

import org.robolectric.RuntimeEnvironment
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.factory.NetworkModule
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ModelLayerTest : AppTest() {

    @Before
    fun emptyStore() {
        Realm.init(RuntimeEnvironment.getApplication())
        val config = RealmConfiguration.Builder().name("model-test").build()
        // Deleting the store's files before making it the default gives each test an empty store;
        // Realm.init must run before any of these calls.
        Realm.deleteRealm(config)
        Realm.setDefaultConfiguration(config)
    }

    private fun record(id: Int, chantDate: Long, chantTime: Int) = ChantRecord().apply {
        this.id = id
        this.chantDate = chantDate
        this.chantTime = chantTime
    }

    @Test
    fun todayRecordsSumOnlyTodaysChantTime() {
        val now = System.currentTimeMillis()
        runRealmTransaction {
            // seconds and milliseconds are both read as a date
            it.copyToRealmOrUpdate(record(1, now / 1000, 600))
            it.copyToRealmOrUpdate(record(2, now, 300))
            // Three days back, in milliseconds, lies outside today, so only records 1 and 2 count
            // toward the sum: 600 + 300 = 900, while all three are cached.
            it.copyToRealmOrUpdate(record(3, now - 3L * 86_400_000, 900))
        }

        assertEquals(900L, ChantRecord.getTodayRecords())
        assertEquals(3, ChantRecord.cachedCount())
    }

    @Test
    fun apiGsonWritesSnakeCaseAndSkipsRealmInternals() {
        runRealmTransaction { it.copyToRealmOrUpdate(record(5, 1_600_000_000L, 90)) }
        val stored = ChantRecord.cachedRecord(5)!!

        val gson = NetworkModule(RuntimeEnvironment.getApplication()).provideGson()
        val json = gson.toJsonTree(stored).asJsonObject

        assertEquals(1_600_000_000L, json.get("chant_date").asLong)
        assertEquals(90, json.get("chant_time").asInt)
        // @SerializedName wins over the naming policy
        assertTrue(json.has("count"))
        // None of RealmObject's own declared fields may appear in the API JSON.
        io.realm.RealmObject::class.java.declaredFields.forEach { assertFalse(json.has(it.name)) }
    }

    @Test
    fun toJsonAndToObjectKeepPropertyNames() {
        // Unlike the API Gson, toJson writes camelCase names, and toObject reads them back.
        val json = record(9, 1_600_000_000L, 45).toJson()
        assertTrue(json.contains("\"chantDate\""))

        val back = json.toObject(ChantRecord::class.java)
        assertEquals(9, back.id)
        assertEquals(45, back.chantTime)
    }
}
