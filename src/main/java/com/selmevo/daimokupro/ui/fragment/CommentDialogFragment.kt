/*
 * Shows a full-screen, untitled dialog with a transparent background where a comment on a
 * ChantItem is typed and submitted through a CommentPoster view model. newInstance packs the
 * serialised item, group id, comment id and optional starting text into the arguments, and
 * onCreate reads them back before onCreateDialog builds the view. The OK button disables itself
 * and asks the view model to submit. The view model's success stream emits on completionSubject
 * and closes the dialog, and its error stream re-enables the button so the user can retry.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBarBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.viewmodel.CommentPoster
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CommentDialogFragment : DialogFragment() {
    lateinit var binding: SearchBarBinding
    lateinit var viewModel: CommentPoster
    private var chantItem: ChantItem? = null
    private var groupId: String? = null
    private var commentId: String? = null
    private var text: String? = null
    /**
     * Exposed read-only but backed by a PublishSubject, so only observers subscribed before a
     * successful submit receive its value.
     */
    val completionSubject: Observable<String> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item argument is required: a missing key or a string that does not deserialise into
        // a ChantItem throws here.
        this.chantItem = arguments?.getString(ARG_CHANT_ITEM)!!.toObject(ChantItem::class.java)!!
        // These three may be null; text is absent whenever newInstance was given null text.
        this.groupId = arguments!!.getString(ARG_GROUP_ID)
        this.commentId = arguments!!.getString(ARG_COMMENT_ID)
        this.text = arguments!!.getString(ARG_TEXT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.fragment_comment_dialog,
                null,
                false)
        // Must run after the binding is inflated, because its subscribers touch binding.okButton
        // and it assigns the viewModel field the click handler below uses.
        val viewmodel = setUpViewModel()
        binding.sideMenu = viewmodel
        binding.searchInput.setText(text)

        // Only the first tap in each 2-second window passes; taps at 0s and 1.5s submit once. The
        // disabled button then blocks taps until a success or error re-enables it.
        RxView.clicks(binding.okButton).throttleFirst(2, TimeUnit.SECONDS).subscribe({
            binding.okButton.isEnabled = false
            viewModel.submitComment()
        }, OkClickErrorIgnorer)

        dialog.setContentView(binding.root)
        return dialog
    }

    /**
     * Swallows stream errors so RxJava does not raise its missing-error-handler exception.
     */
    object OkClickErrorIgnorer: Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setUpViewModel(): CommentPoster {
        viewModel = CommentPoster(chantItem!!, groupId, commentId, text, activity!!)
        // A missing starting text becomes an empty string.
        viewModel.text = text ?: ""

        // Dismisses on every didClick emission, with no throttling.
        viewModel.didClick.subscribe({ dismiss() }, DismissErrorIgnorer)
        viewModel.didSucceed.throttleFirst(1, TimeUnit.SECONDS).subscribe({
            (completionSubject as PublishSubject<String>).onNext(null)
            binding.okButton.isEnabled = true
            dismiss()
        }, TimerErrorIgnorer)
        // Leaves the dialog open and only re-enables OK so the comment can be resubmitted.
        viewModel.didError.throttleFirst(1, TimeUnit.SECONDS).subscribe({ binding.okButton.isEnabled = true }, CompletionErrorIgnorer)
        return viewModel
    }

    object DismissErrorIgnorer: Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    object TimerErrorIgnorer: Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    object CompletionErrorIgnorer: Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    companion object {
        val ARG_CHANT_ITEM = "arg_chant_item"
        val ARG_GROUP_ID = "arg_group_id"
        val ARG_COMMENT_ID = "arg_comment_id"
        val ARG_TEXT = "arg_text"

        /**
         * resource must be the serialised ChantItem string that onCreate parses. text is stored
         * only when non-null, and onCreate reads null either way.
         */
        fun newInstance(resource: String, groupId: String?, commentId: String?, text: String?): CommentDialogFragment {
            val fragment = CommentDialogFragment()
            val args = Bundle()
            args.putString(ARG_CHANT_ITEM, resource)
            args.putString(ARG_GROUP_ID, groupId)
            args.putString(ARG_COMMENT_ID, commentId)
            if (text != null) {
                args.putString(ARG_TEXT, text)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
