/*
 * Fills a container with a sequence of liturgy page images chosen by an integer index argument.
 * newInstance stores the index in the arguments, and onCreateView reads it back. Index 0 shows 24
 * gongyo pages; any other index shows 3 silent-prayer pages. Each page inflates its own item view,
 * and Glide loads the drawable into it, showing a half-size thumbnail first. The silent-prayer set
 * depends on the device language: Italian has its own images, and every other language gets the
 * English ones.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.AvatarImageBinding
import com.selmevo.daimokupro.databinding.LinearContainerBinding
import java.util.Locale

class LiturgyFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<LinearContainerBinding>(
                inflater, R.layout.fragment_global_liturgy, container, false
        )
        // The fragment must be built through newInstance, because a null arguments bundle makes
        // the !! throw. A bundle without the key yields 0, which selects the gongyo pages.
        val index = arguments!!.getInt(ARG_INDEX_KEY)

        // Index 0 shows the gongyo pages, any other index the silent prayers
        val images = if (index == 0) 24 else 3

        // The loop is 1-based to match the when branches of the lookup methods. For example, index
        // 2 gives i = 1, 2, 3, each mapped to a silent-prayer drawable.
        for (i in 1..images) {
            // The item is inflated with attachToRoot false so that the addView call below is what
            // attaches it to the container.
            val item = LayoutInflater.from(context).inflate(R.layout.item_liturgy, binding.container, false)
            val itemBinding = DataBindingUtil.bind<AvatarImageBinding>(item)

            // context!! assumes the fragment is attached, which is the case while onCreateView
            // runs.
            val loadImage = Glide.with(context!!)
                    .load(if (index == 0) getGongyoImage(i) else getLiturgyImage(i))

            loadImage.thumbnail(0.5f).into(itemBinding!!.avatar)

            binding.container.addView(item)
        }

        return binding.root
    }

    /**
     * Maps 1..24 to the gongyo page drawables and anything else to 0. onCreateView only passes
     * 1..24 here.
     */
    private fun getGongyoImage(index: Int): Int {
        return when (index) {
            1 -> R.drawable.liturgy_gongyo_en1
            2 -> R.drawable.liturgy_gongyo_en2
            3 -> R.drawable.liturgy_gongyo_en3
            4 -> R.drawable.liturgy_gongyo_en4
            5 -> R.drawable.liturgy_gongyo_en5
            6 -> R.drawable.liturgy_gongyo_en6
            7 -> R.drawable.liturgy_gongyo_en7
            8 -> R.drawable.liturgy_gongyo_en8
            9 -> R.drawable.liturgy_gongyo_en9
            10 -> R.drawable.liturgy_gongyo_en10
            11 -> R.drawable.liturgy_gongyo_en11
            12 -> R.drawable.liturgy_gongyo_en12
            13 -> R.drawable.liturgy_gongyo_en13
            14 -> R.drawable.liturgy_gongyo_en14
            15 -> R.drawable.liturgy_gongyo_en15
            16 -> R.drawable.liturgy_gongyo_en16
            17 -> R.drawable.liturgy_gongyo_en17
            18 -> R.drawable.liturgy_gongyo_en18
            19 -> R.drawable.liturgy_gongyo_en19
            20 -> R.drawable.liturgy_gongyo_en20
            21 -> R.drawable.liturgy_gongyo_en21
            22 -> R.drawable.liturgy_gongyo_en22
            23 -> R.drawable.liturgy_gongyo_en23
            24 -> R.drawable.liturgy_gongyo_en24
            else -> 0
        }
    }

    /**
     * Picks the Italian set when the default locale's language code is "it", and the English set
     * otherwise. Only 1..3 map to drawables, which matches the three-item loop.
     */
    private fun getLiturgyImage(index: Int): Int {
        if (Locale.getDefault().language == "it") {
            return when (index) {
                1 -> R.drawable.liturgy_it_silent_prayer1
                2 -> R.drawable.liturgy_it_silent_prayer2
                3 -> R.drawable.liturgy_it_silent_prayer3
                else -> 0
            }
        } else {
            return when (index) {
                1 -> R.drawable.liturgy_en_silent_prayer11
                2 -> R.drawable.liturgy_en_silent_prayer12
                3 -> R.drawable.liturgy_en_silent_prayer13
                else -> 0
            }
        }
    }


    companion object {
        /**
         * The key is private, so getArgIndexKey is the only way other code can read it.
         */
        private val ARG_INDEX_KEY: String = "arg_index"

        fun getArgIndexKey(): String {
            return this.ARG_INDEX_KEY
        }

        /**
         * The index goes into the arguments bundle rather than a field, so it is still there when
         * the framework recreates the fragment.
         */
        fun newInstance(index: Int): LiturgyFragment {
            val fragment = LiturgyFragment()
            val args = Bundle()
            args.putInt(getArgIndexKey(), index)
            fragment.setArguments(args)
            return fragment
        }
    }
}
