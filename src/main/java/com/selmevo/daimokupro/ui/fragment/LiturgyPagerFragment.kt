/*
 * Hosts a ViewPager of numbered liturgy pages with a row of indicator dots. The index argument is
 * bound to the layout and passed to NumberedPagerAdapter. It also sets how many dots take part:
 * twelve when the index is 1, and five otherwise. Pager scrolling recolours the dots through
 * updateDots, which highlights only the dot at the reported position.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.NumberedPagerAdapter
import com.selmevo.daimokupro.databinding.LiturgyBinding

class LiturgyPagerFragment : Fragment() {

    companion object {

        private const val argIndexKey: String = "arg_index"

        fun getArgKey() = argIndexKey

        fun newInstance(index: Int): LiturgyPagerFragment {
            return LiturgyPagerFragment().apply {
                val bundle = Bundle().apply {
                    putInt(getArgKey(), index)
                }
                arguments = bundle
            }
        }

    }

    /**
     * The list is rebuilt on each onCreateView and cleared first, so a recreated view does not
     * keep dots from an earlier layout.
     */
    private val dots: MutableList<ImageView> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: LiturgyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_liturgy, container, false)
        val argIndex: Int = arguments!!.getInt(argIndexKey)
        binding.position = argIndex

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            // This runs on every scroll callback, where position is the first page currently
            // displayed.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateDots(position)
            }

            override fun onPageSelected(position: Int) {}

        })

        binding.pager.adapter = NumberedPagerAdapter(childFragmentManager, argIndex)

        dots.clear()
        dots.addAll(listOf(
            binding.dot1,
            binding.dot2,
            binding.dot3,
            binding.dot4,
            binding.dot5,
        ))

        if (argIndex == 1) {
            dots.addAll(listOf(
                binding.dot6,
                binding.dot7,
                binding.dot8,
                binding.dot9,
                binding.dot10,
                binding.dot11,
                binding.dot12
            ))
        }

        // The pager starts on the last item: item 4 with five dots, or item 11 with twelve.
        binding.pager.currentItem = dots.size - 1

        updateDots(0)

        return binding.root
    }

    /**
     * An index outside the list leaves every dot in the default style.
     */
    private fun updateDots(index: Int) {
        dots.forEachIndexed { i, dot ->
            when (i) {
                index -> dot.setBackgroundResource(R.drawable.dot_select_style)
                else -> dot.setBackgroundResource(R.drawable.dot_default_style)
            }
        }
    }

}
