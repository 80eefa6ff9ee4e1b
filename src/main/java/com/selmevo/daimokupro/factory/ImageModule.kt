/*
 * Returns Picasso's shared Picasso.get() instance, and a new ContextHolder built from the held
 * Application on each provideImageCache call.
 */
package com.selmevo.daimokupro.factory

import android.app.Application
import com.selmevo.daimokupro.monetization.ContextHolder
import com.squareup.picasso.Picasso

class ImageModule(private val application: Application) {

    fun providePicasso(): Picasso {
        return Picasso.get()
    }

    fun provideImageCache(): ContextHolder {
        return ContextHolder(application)
    }
}
