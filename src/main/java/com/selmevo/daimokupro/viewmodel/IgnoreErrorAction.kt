/*
 * A do-nothing error handler for Rx subscriptions that drops every throwable.
 */
package com.selmevo.daimokupro.viewmodel

import rx.functions.Action1

internal object IgnoreErrorAction: Action1<Throwable>
{
    override fun call(t: Throwable?)
    {
    }
}
