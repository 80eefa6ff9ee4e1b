/*
 * Shows one liturgy image, chosen by a type and an index passed in through the fragment arguments.
 * The companion's newInstance writes both integers into a Bundle. onCreateView reads them back
 * under the same keys, resolves a drawable and hands it to the layout binding. Instances should
 * come from newInstance, because onCreateView requires the arguments to be present.
 */
package com.selmevo.daimokupro.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.IconBinding

class LiturgyItemFragment : Fragment() {

    companion object {

        /**
         * The getters below return these same keys, so values written by newInstance are read back
         * unchanged in onCreateView.
         */
        private const val argTypeKey = "arg_type"
        private const val argIndexKey = "arg_index"

        fun getArgTypeKey() = argTypeKey

        fun getArgIndexKey() = argIndexKey

        fun newInstance(type: Int, index: Int): LiturgyItemFragment {

            return LiturgyItemFragment().apply {
                val bundle = Bundle().apply {
                    putInt(getArgTypeKey(), type)
                    putInt(getArgIndexKey(), index)
                }

                arguments = bundle
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: IconBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_liturgy_item, container, false)
        // If a key is missing, getInt returns 0. That selects type 0, or an index that matches no
        // image.
        val argType: Int = arguments!!.getInt(argTypeKey)
        val argIndex: Int = arguments!!.getInt(argIndexKey)
        val drawableId: Drawable = getImageDrawable(argType, argIndex)

        binding.drawable = drawableId

        return binding.root
    }

    // Type 0 uses the five prayer images, every other type the twelve numbered pages.
    private fun getImageDrawable(type: Int, index: Int): Drawable {
        val imageId = when (type) {
            0 -> {
                // Indices run in reverse against the resource names: index 1 gives prayer_5 and
                // index 5 gives prayer_1. The numbered pages below follow the same rule, with
                // index n giving p(13 − n).
                when (index) {
                    1 -> R.drawable.liturgy_ja_prayer_5
                    2 -> R.drawable.liturgy_ja_prayer_4
                    3 -> R.drawable.liturgy_ja_prayer_3
                    4 -> R.drawable.liturgy_ja_prayer_2
                    5 -> R.drawable.liturgy_ja_prayer_1
                    else -> null
                }
            }
            else -> {
                when (index) {
                    1 -> R.drawable.liturgy_ja_p12
                    2 -> R.drawable.liturgy_ja_p11
                    3 -> R.drawable.liturgy_ja_p10
                    4 -> R.drawable.liturgy_ja_p9
                    5 -> R.drawable.liturgy_ja_p8
                    6 -> R.drawable.liturgy_ja_p7
                    7 -> R.drawable.liturgy_ja_p6
                    8 -> R.drawable.liturgy_ja_p5
                    9 -> R.drawable.liturgy_ja_p4
                    10 -> R.drawable.liturgy_ja_p3
                    11 -> R.drawable.liturgy_ja_p2
                    12 -> R.drawable.liturgy_ja_p1
                    else -> null
                }
            }
        }

        // An index outside 1 to 5 for type 0, or outside 1 to 12 for other types, leaves imageId
        // null, and the !! then throws NullPointerException.
        return ContextCompat.getDrawable(context!!, imageId!!)!!
    }

}
