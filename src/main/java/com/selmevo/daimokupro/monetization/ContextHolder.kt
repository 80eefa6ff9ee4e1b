/*
 * Declares a class whose constructor takes a Context without storing it.
 */
package com.selmevo.daimokupro.monetization

import android.content.Context

class ContextHolder(context: Context)
