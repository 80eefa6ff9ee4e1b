/*
 * Shows a set of photo files full screen in a swipeable pager, with a close button that finishes
 * the screen. The caller passes a count extra plus one path extra per photo, named by the path
 * prefix plus an index. onCreate gathers these paths into photoPaths and gives that list to
 * FileViewerPagerAdapter. The pager then opens on the position of the path passed under the select
 * key.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewPagerBaseBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class FileViewerActivity : BaseActivity() {

    companion object Keys {
        private val PHOTO_COUNT_KEY = "photo_count"
        /**
         * Public getters expose the private key strings, so callers can build the intent. For
         * example, the first path goes under photoPathPrefixKey + 0, which is "photo_path_0".
         */
        val photoPathPrefixKey: String get() {
            return PHOTO_PATH_PREFIX_KEY
        }

        private val PHOTO_PATH_PREFIX_KEY = "photo_path_"
        val photoCountKey: String get() {
            return PHOTO_COUNT_KEY
        }
        private val PHOTO_SELECT_PATH_KEY = "photo_select_path"
    }
    override fun getScreenTitle(): String {
        return ""
    }

    private val photoPaths:ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before the layout is inflated, so the window opens without
        // the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val activityFileViewerBinding = DataBindingUtil.setContentView<ViewPagerBaseBinding>(this, R.layout.activity_file_viewer)
        activityFileViewerBinding.closeButton.setOnClickListener {
            finish()
        }
        // A count of 3 gives count = 2, so the loop reads indices 0, 1 and 2 and the list becomes
        // [path2, path1, path0]. A missing or zero count gives -1, the loop is skipped and the
        // pager stays empty.
        val count = intent.getIntExtra(PHOTO_COUNT_KEY, 0) - 1
        if (count >= 0) {
            // Each path is inserted at the front, so the list ends up in reverse order.
            for (index in 0..count){
                // A missing path extra is stored as an empty string, so the list length always
                // matches the count.
                photoPaths.add(0, intent.getStringExtra(Keys.photoPathPrefixKey + index) ?:"")
            }
        }

        val photoAdapter = FileViewerPagerAdapter()

        photoAdapter.photos = photoPaths
        activityFileViewerBinding.pager.adapter = photoAdapter

        // indexOf returns the first match, so when paths repeat the pager opens on the earliest
        // one in the reversed list.
        val photoIndex = photoPaths.indexOf(intent.getStringExtra(PHOTO_SELECT_PATH_KEY) ?:"")
        activityFileViewerBinding.pager.currentItem = photoIndex
    }


}
