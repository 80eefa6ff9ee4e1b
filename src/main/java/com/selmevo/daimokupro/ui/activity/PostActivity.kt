/*
 * Edits an existing timeline post when a timeline JSON extra is present; otherwise it composes a
 * new one, optionally for a group. onCreate builds TimelineEditor from the parsed timeline, the
 * group id and the layout binding, and this must happen before onImageCropped or onPostClicked
 * touch the lateinit mViewModel. The post button checks the content and asks the view model to
 * save. Its timelineSubject then hands the saved timeline back to the caller and closes the
 * screen. submitSubject starts the permission and crop flow, and the cropped path comes back into
 * mViewModel.imagePath.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.databinding.ActivityPostBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.viewmodel.TimelineEditor
import rx.functions.Action1

class PostActivity : BaseImageCropActivity() {

    companion object {
        private val timelineExtraKey = "extra_timeline"
        private val groupIdExtraKey = "extra_group_id"

        val timelineExtraKey1: String
            get() = PostActivity.timelineExtraKey
        val groupIdExtraKey1: String
            get() = PostActivity.groupIdExtraKey
    }

    lateinit var mViewModel: TimelineEditor

    /**
     * Serves as the error callback of the submitSubject subscription.
     */
    private class PostRefreshErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {

        }

        companion object {
            val instance = PostRefreshErrorIgnorer()
        }
    }

    /**
     * Serves as the error callback of the timelineSubject subscription.
     */
    private class PostCompletionErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {

        }

        companion object {
            val instance = PostCompletionErrorIgnorer()
        }
    }

    /**
     * Parses the timeline extra on each call: a timeline gives the edit title, and a missing extra
     * or a null parse result gives the new-post title.
     */
    override fun getScreenTitle(): String {
        val json = this.intent.getStringExtra(PostActivity.timelineExtraKey)
        val times = if (json != null) json.toObject<Timeline>(Timeline::class.java) else null
        val titleResId = if (times != null) R.string.Timeline_PostEditTitle else R.string.Timeline_PostNewTitle
        return getString(titleResId)
    }

    val isBackEnabled: Boolean
        get() = true

    override fun onImageCropped(destinationPath: String) {
        // Receives the path from the crop flow that submitSubject starts, so the view model can
        // attach the image.
        mViewModel.imagePath = destinationPath
    }

    fun onPostClicked() {
        // An empty string, of length 0, shows a toast and skips saving; a single space has length
        // 1 and is saved.
        if (mViewModel.content.length == 0) {
            toast(this, getString(R.string.Timeline_PostError))
            return
        }
        mViewModel.saveTimeline()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = this.intent
        val json = intent.getStringExtra(PostActivity.timelineExtraKey)
        val times = if (json != null) json.toObject<Timeline>(Timeline::class.java!!) else null

        val groupId = intent.getStringExtra(PostActivity.groupIdExtraKey)
        val binding = DataBindingUtil.setContentView<ActivityPostBinding>(this, R.layout.activity_post)

        // Group posts hide the range container and the segmented control.
        if (groupId != null) {
            binding.rangContainer.visibility = View.GONE
            binding.segmented.visibility = View.GONE
        }

        mViewModel = TimelineEditor(times, groupId, this, binding)


        // The saved timeline's JSON replaces the extra in the launch intent, which is returned
        // with BaseActivity.requestCode so the caller gets the saved version.
        mViewModel.timelineSubject.subscribe(object : Action1<Timeline> {
            override fun call(timeline: Timeline) {
                this@PostActivity.intent.putExtra(PostActivity.timelineExtraKey1, timeline.toJson())
                setResult(BaseActivity.requestCode, this@PostActivity.intent)
                finish()
            }
        }, PostCompletionErrorIgnorer.instance)


        // Each emission starts the permission check and crop flow from BaseImageCropActivity; the
        // cropped file path arrives in onImageCropped.
        mViewModel.submitSubject.subscribe(object : Action1<Void> {
            override fun call(aVoid: Void?) {

                this@PostActivity.checkPermissionsThenCrop(true)
            }
        }, PostRefreshErrorIgnorer.instance)

        binding.setOption(mViewModel)

        val actionBarBinding = DataBindingUtil.bind<ActionbarTextBinding>(
                LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        // Shows the same text as getScreenTitle, as the hint of the custom action bar.
        actionBarBinding.setHint(getScreenTitle())
        // Closing finishes without setting a result, unlike a completed save.
        actionBarBinding.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        // The label follows the same edit-or-new test as the title.
        actionBarBinding.menuRight.setText(getString(if (times != null) R.string.Edit_min else R.string.Post))
        actionBarBinding.menuRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPostClicked()
            }
        })
        supportActionBar!!.setCustomView(actionBarBinding.getRoot())
    }
}
