/*
 * Converts any object to JSON, and JSON back to a given class, with Gson. Each call builds a fresh
 * Gson that skips fields declared directly on RealmObject. Unlike the Gson from NetworkModule, no
 * naming policy is set, so JSON keys match the Kotlin field names as written.
 */
package com.selmevo.daimokupro.json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import io.realm.RealmObject

fun Any.toJson(): String {
    val builder = GsonBuilder()
    builder.setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(field: FieldAttributes): Boolean {
            return field.declaringClass == RealmObject::class.java
        }

        override fun shouldSkipClass(skippedClass: Class<*>): Boolean {
            return false
        }
    })
    return builder.create().toJson(this)
}

fun <T> String.toObject(clazz: Class<T>): T {
    val builder = GsonBuilder()
    builder.setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(field: FieldAttributes): Boolean {
            return field.declaringClass == RealmObject::class.java
        }

        override fun shouldSkipClass(skippedClass: Class<*>): Boolean {
            return false
        }
    })
    // Malformed JSON throws JsonSyntaxException, and Gson returns null for an empty string.
    return builder.create().fromJson(this, clazz)
}

/**
 * Plain-call forms of the two extensions: toJson(x) is x.toJson(), toObject(s, c) is s.toObject(c).
 */
@JvmName("toJsonOf")
fun toJson(any: Any): String = any.toJson()

@JvmName("toObjectOf")
fun <T> toObject(json: String, clazz: Class<T>): T = json.toObject(clazz)
