package com.selmevo.daimokupro.json

import io.realm.p

/**
 * block receives r with the transaction already begun. r is closed after r.k(), so block must not
 * keep r.
 */
fun runRealmTransaction(block: (p) -> Unit) {
    val r = p.y0()

    r.beginTransaction()
    block.invoke(r)
    r.k()
    r.close()
}
