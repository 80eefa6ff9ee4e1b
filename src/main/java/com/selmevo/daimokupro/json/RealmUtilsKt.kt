package com.selmevo.daimokupro.json

import io.realm.Realm

/**
 * block receives r with the transaction already begun. r is closed after r.commitTransaction(), so block must not
 * keep r.
 */
fun runRealmTransaction(block: (Realm) -> Unit) {
    val r = Realm.getDefaultInstance()

    r.beginTransaction()
    try {
        block.invoke(r)
        r.commitTransaction()
    } catch (e: Throwable) {
        if (r.isInTransaction) r.cancelTransaction()
        throw e
    } finally {
        r.close()
    }
}
