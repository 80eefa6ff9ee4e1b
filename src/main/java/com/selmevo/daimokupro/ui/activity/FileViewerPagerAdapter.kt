/*
 * Pages through a list of images in a ViewPager, building one zoomable PhotoView per page and
 * loading it with Picasso from a URL or a local file path. The photos list is read on every page
 * request, so changes to it must be followed by notifyDataSetChanged.
 */
package com.selmevo.daimokupro.ui.activity

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import java.io.File

class FileViewerPagerAdapter : PagerAdapter() {
    var photos = ArrayList<String>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(container.context)
        val urlOrPath = photos[position]
        // Any entry containing "http" is loaded as a URL, and all others are opened as files.
        if (urlOrPath.contains("http")) {
            Picasso.get().load(urlOrPath).into(imageView)
        } else {
            Picasso.get().load(File(urlOrPath)).into(imageView)
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are keyed by the view itself, which instantiateItem returns and destroyItem
        // removes.
        return view == `object`
    }
}
