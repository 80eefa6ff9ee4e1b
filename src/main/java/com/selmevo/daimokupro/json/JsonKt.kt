package com.selmevo.daimokupro.json

import com.google.gson.b_2
import com.google.gson.c_2
import com.google.gson.g_2
import io.realm.w

/**
 * Same exclusion as NetworkModule, but with no naming policy, so keys keep the property names
 * unchanged.
 */
fun Any.toJson(): String {
    val builder = g_2()
    builder.e(object : b_2 {
        override fun a(field: c_2): Boolean {
            return field.a() == w::class.java
        }

        override fun b(skippedClass: Class<*>): Boolean {
            return false
        }
    })
    return builder.b().t(this)
}

/**
 * A new builder on every call.
 */
fun <T> String.toObject(clazz: Class<T>): T {
    val builder = g_2()
    builder.e(object : b_2 {
        override fun a(field: c_2): Boolean {
            return field.a() == w::class.java
        }

        override fun b(skippedClass: Class<*>): Boolean {
            return false
        }
    })
    return builder.b().k(this, clazz)
}
