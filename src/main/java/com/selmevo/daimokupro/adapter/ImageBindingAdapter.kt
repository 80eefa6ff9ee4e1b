/*
 * Supplies data-binding adapters that load an image into an ImageView with Picasso, choosing one
 * of three sources from the bound string. A null or empty string loads a bundled drawable, a
 * string starting with "http" is loaded as a URL, and anything else is read as a local file path.
 * Avatars and group icons are cropped to circles, while the other images get rounded corners.
 * Remote and file loads in most adapters show the matching default drawable as a placeholder while
 * they run.
 */
package com.selmevo.daimokupro.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.custom.CircleTransformation
import com.squareup.picasso.Picasso
import java.io.File
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("app:avatarUrl")
    fun bindAvatarUrl(imageView: ImageView, url: String?) {
        // startsWith("http") also matches https addresses, while a value such as /sdcard/a.jpg
        // takes the File branch.
        if (url.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.default_user_icon)
                .transform(CircleTransformation())
                .fit().centerCrop().into(imageView)
        } else if (url.startsWith("http")) {
            // The circle transform applies to the loaded image, and the placeholder is the same
            // default icon used for an empty url.
            Picasso.get().load(url).transform(CircleTransformation())
                .placeholder(R.drawable.default_user_icon)
                .fit().centerCrop().into(imageView)
        } else {
            Picasso.get().load(File(url)).transform(CircleTransformation())
                .placeholder(R.drawable.default_user_icon)
                .fit().centerCrop().into(imageView)
        }
    }

    @JvmStatic
    @BindingAdapter("app:imageUrl")
    fun bindImageUrl(imageView: ImageView, url: String?) {
        // The corner radius is 12 with no margin. The empty case below skips this transformation,
        // so the upload icon is shown without rounded corners.
        val transformation = RoundedCornersTransformation(12, 0)
        if (url.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.upload_icon).fit().centerCrop().into(imageView)
        } else if (url.startsWith("http")) {
            Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.upload_icon).transform(transformation).into(imageView)
        } else {
            Picasso.get().load(File(url)).fit().centerCrop().placeholder(R.drawable.upload_icon).transform(transformation).into(imageView)
        }
    }

    @JvmStatic
    @BindingAdapter("app:coverUrl")
    fun bindCoverUrl(imageView: ImageView, url: String?) {
        // The radius here is 18, and unlike bindImageUrl the fallback drawable is rounded too.
        val transformation = RoundedCornersTransformation(18, 0)
        if (url.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.img_regist_iddocument).fit().centerCrop().transform(transformation).into(imageView)
        } else if (url.startsWith("http")) {
            Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.img_regist_iddocument).transform(transformation).into(imageView)
        } else {
            Picasso.get().load(File(url)).fit().centerCrop().placeholder(R.drawable.img_regist_iddocument).transform(transformation).into(imageView)
        }
    }

    @JvmStatic
    @BindingAdapter("app:groupUrl")
    fun bindGroupUrl(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.default_group_icon).transform(CircleTransformation()).fit().centerCrop().into(imageView)
        } else if (url.startsWith("http")) {
            Picasso.get().load(url).transform(CircleTransformation())
                .placeholder(R.drawable.default_group_icon)
                .fit().centerCrop().into(imageView)
        } else {
            Picasso.get().load(File(url)).transform(CircleTransformation())
                .placeholder(R.drawable.default_group_icon)
                .fit().centerCrop().into(imageView)
        }
    }

    @JvmStatic
    @BindingAdapter("app:buttonUrl")
    fun bindButtonUrl(imageView: ImageView, url: String?) {
        // The radius of 18 matches the covers, but there is no fallback image, so empty input
        // leaves the view blank instead.
        val transformation = RoundedCornersTransformation(18, 0)
        if (url.isNullOrEmpty()) {
            // Nothing is loaded; any pending load is cancelled and the image left over, for example
            // from a recycled row, is cleared.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
            return
        }
        if (url.startsWith("http")) {
            Picasso.get().load(url).fit().centerCrop().transform(transformation).into(imageView)
        } else {
            Picasso.get().load(File(url)).fit().centerCrop().transform(transformation).into(imageView)
        }
    }
}
