/*
 * Shows a paged list of comments on one chant item, optionally scoped to a group, and lets the
 * user add, reply to, edit, delete and translate comments. newInstance stores the item as a JSON
 * string and the group id in the arguments, onCreate parses them, and createPresenter builds a
 * CommentPageLoader from them for paging. Adapter click streams drive the actions. A menu click
 * stores the comment in selectedComment and opens an action sheet, and the sheet's button handler
 * reads that field, so it must be set before the sheet is shown. New and edited comments go
 * through CommentDialogFragment, after which the loader is refreshed.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionButtonBinding3
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.CommentAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.CommentPageLoader
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.baoyz.actionsheet.ActionSheet
import retrofit2.HttpException

class CommentFragment: PagedListFragment<TimelineComment>(), ActionSheet.ActionSheetListener {

    /**
     * Optional group scope; stays null when newInstance got no group id.
     */
    private var groupId: String? = null
    private var chantItem: ChantItem? = null
    /**
     * Comment chosen from a row menu, read by the action sheet handler and cleared after a delete
     * succeeds or fails.
     */
    private var selectedComment: TimelineComment?  = null
    lateinit var mViewModel: CommentPageLoader

    private fun showOptionsDialog() {
        // Button order matters: Edit becomes index 0 and Delete index 1 in onOtherButtonClick.
        val builder = ActionSheet.createBuilder(context, activity!!.supportFragmentManager)
        builder.setCancelButtonTitle(getString(R.string.Cancel))
        builder.setOtherButtonTitles(getString(R.string.Edit), getString(R.string.Delete))
        builder.setCancelableOnTouchOutside(true)
        builder.setListener(this)
        builder.show()
    }

    override fun onDismiss(sheet: ActionSheet?, isCancel: Boolean) {
        
    }

    // 0: edit the selected comment, 1: delete it
    override fun onOtherButtonClick(sheet: ActionSheet?, index: Int) {
        when (index) {
            0 -> {
                // Reuses the editor, passing the comment id as replyCommentId and its current text
                // as the prefilled message.
                showCommentEditor(selectedComment!!.id.toString(),selectedComment!!.text)
            }
            1 -> {
                // The loading dialog is toggled here and toggled again in both the success and
                // error callbacks, so it closes whichever way the request ends.
                toggleLoadingDialog()
                service.api.deleteComment(selectedComment!!.id.toString())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            toggleLoadingDialog()
                            selectedComment = null
                            // Reloads from the first page so the deleted comment leaves the list.
                            fetch(startPage)
                        },{
                            toggleLoadingDialog()
                            // HTTP errors show the server's error body; anything else, such as no
                            // connection, shows the generic network message.
                            if (it is HttpException) {
                                errorAlert(activity!!,it.response()?.errorBody())
                            } else {
                                errorAlert(activity!!,null,getString(R.string.NetworkError))
                            }
                            selectedComment = null
                        })
            }
        }
    }

    private fun showCommentEditor(replyCommentId: String? = null, message: String? = null) {
        val dialog = CommentDialogFragment.newInstance(chantItem!!.toJson(),groupId, replyCommentId, message)
        // Any completed new or edited comment refreshes the loader; errors from the dialog are
        // ignored.
        dialog.completionSubject.subscribe({
            mViewModel.refresh()
        }, {

        })
        dialog.show(fragmentManager!!, "")
    }

    override fun createPresenter(): BaseAdViewModel<TimelineComment> {
        mViewModel = CommentPageLoader(chantItem!!, groupId, activity!!)
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! calls throw if the item argument is missing or its JSON does not parse;
        // createPresenter and showCommentEditor dereference chantItem with !!, so it has to be set
        // here.
        chantItem = arguments?.getString(ARG_CHANT_ITEM)!!.toObject(ChantItem::class.java)!!
        groupId = arguments?.getString(ARG_GROUP_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btn = LayoutInflater.from(context).inflate(R.layout.button_common, binding.container, false)
        val binding = DataBindingUtil.bind<ActionButtonBinding3>(btn)!!
        binding.setText(getString(R.string.Prayer_CommetToThisItem))
        binding.clickListener = View.OnClickListener {
            showCommentEditor()
        }
        // this.binding is the fragment's own binding, which the local button binding declared
        // above shadows.
        this.binding.container.addView(btn)
    }

    override fun createAdapter(): ObservableListAdapter<TimelineComment> {
        val adapter = CommentAdapter(me!!.id,service)
        adapter.commentClicks.subscribe({
            openUserById(it.user!!.id)
        },{

        })
        adapter.replyClicks.subscribe({
            showCommentEditor(it.id.toString())
        },{

        })
        adapter.menuClicks.subscribe({
            selectedComment = it
            showOptionsDialog()
        },{

        })

        // Non-premium users are sent to the premium screen and nothing else happens. Premium users
        // get a translation dialog whose result is stored in adapter.translations under the
        // comment id, and then the whole list is redrawn.
        adapter.likeClicks.subscribe({ comment ->
            if (!service.pref.isPremium) {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
                return@subscribe
            }
            val frag = TranslateDialogFragment.newInstance("Comment",comment.id.toString())
            frag.resultSubject.subscribe({
                adapter.translations[comment.id] = it
                adapter.notifyDataSetChanged()
            },{

            })
            frag.show(requireActivity().supportFragmentManager,"")
        },{

        })
        return adapter
    }

    override fun getEmptyImageRes(): Int
        = R.drawable.img_comment

    override fun getEmptyTitleRes(): Int
        = R.string.Prayer_NoCommentText

    companion object {
        val ARG_CHANT_ITEM = "arg_chant_item"
        val ARG_GROUP_ID = "arg_group_id"

        /**
         * resource is the chant item as JSON. A null groupId is left out of the bundle, so
         * onCreate reads it back as null.
         */
        fun newInstance(resource: String, groupId: String?): CommentFragment {
            val fragment = CommentFragment()
            val arg = Bundle()
            arg.putString(ARG_CHANT_ITEM, resource)
            if (groupId != null) {
                arg.putString(ARG_GROUP_ID, groupId)
            }
            fragment.arguments = arg
            return fragment
        }
    }
}
