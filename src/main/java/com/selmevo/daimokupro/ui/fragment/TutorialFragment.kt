/*
 * Shows one onboarding page whose icon and two texts are chosen by a 1-based index argument.
 * onCreate reads the index before onCreateView asks the three lookup methods for their values.
 * Indices 1 to 5 each have their own image and strings. Any other value, including the 0 from a
 * missing key, falls back to page 1's content.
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
import com.selmevo.daimokupro.databinding.IconTitleBinding

class TutorialFragment : Fragment() {
    /**
     * Stays 0 until onCreate copies it from the arguments.
     */
    private var index: Int = 0

    private fun getMessageText(): String {
        return when (index) {
            1 -> getString(R.string.OnBoarding_P1Message)
            2 -> getString(R.string.OnBoarding_P2Message)
            3 -> getString(R.string.OnBoarding_P3Message)
            4 -> getString(R.string.OnBoarding_P4Message)
            5 -> getString(R.string.OnBoarding_P5Message)
            else -> getString(R.string.OnBoarding_P1Message)
        }
    }

    /**
     * ContextCompat.getDrawable returns a nullable Drawable, and the !! asserts the resource was
     * found. context!! requires the fragment to be attached.
     */
    private fun getImageDrawable(): Drawable {
        return when (index) {
            1 -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_recording)!!
            2 -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_hitlike)!!
            3 -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_friends)!!
            4 -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_pray)!!
            5 -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_variable)!!
            else -> ContextCompat.getDrawable(context!!, R.drawable.img_tuto_recording)!!
        }
    }

    private fun getTitleText(): String {
        return when (index) {
            1 -> getString(R.string.OnBoarding_P1Title)
            2 -> getString(R.string.OnBoarding_P2Title)
            3 -> getString(R.string.OnBoarding_P3Title)
            4 -> getString(R.string.OnBoarding_P4Title)
            5 -> getString(R.string.OnBoarding_P5Title)
            else -> getString(R.string.OnBoarding_P1Title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle throws here, so the fragment has to be created through
        // newInstance.
        index = arguments!!.getInt(ARG_INDEX_KEY)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<IconTitleBinding>(
                inflater, R.layout.fragment_tutorial, container, false
        )

        // getTitleText is bound to the layout's subtitle variable, and getMessageText to its title
        // variable.
        binding.setIcon(getImageDrawable())
        binding.setSubtitle(getTitleText())
        binding.setTitle(getMessageText())

        return binding.root
    }


    companion object {
        private val ARG_INDEX_KEY: String = "arg_index"

        fun getArgIndexKey(): String {
            return this.ARG_INDEX_KEY
        }

        /**
         * For example, newInstance(3) shows img_tuto_friends with the OnBoarding_P3 title and
         * message.
         */
        fun newInstance(index: Int): TutorialFragment {
            val fragment = TutorialFragment()
            val args = Bundle()
            args.putInt(getArgIndexKey(), index)
            fragment.setArguments(args)
            return fragment
        }
    }
}
