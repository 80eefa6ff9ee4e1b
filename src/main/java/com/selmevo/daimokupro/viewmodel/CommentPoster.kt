/*
 * Sends the user's typed comment for a chant item to the server, either as an edit of an existing
 * comment or as a new comment. Views bind to the text property and clickListener, while owners
 * subscribe to didClick, didSucceed and didError. Empty input stops before any request, and every
 * attempt ends with exactly one didSucceed or didError emission.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.View
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class CommentPoster(
    private val chantItem: ChantItem,
    private val groupId: String?,
    private val commentId: String?,
    private val existingText: String?,
    private val activity: Activity
) : BaseViewModel() {
    /**
     * PublishSubject only delivers to current subscribers, so anyone subscribing after a click,
     * success or error never sees that event.
     */
    private val clickSubject = PublishSubject.create<Void>()
    val didClick: Observable<Void> = clickSubject
    /**
     * A click only emits on didClick; submitComment runs when a subscriber calls it.
     */
    val clickListener = View.OnClickListener { clickSubject.onNext(null) }

    private val successSubject = PublishSubject.create<Void>()
    val didSucceed: Observable<Void> = successSubject

    private val errorSubject = PublishSubject.create<Void>()
    val didError: Observable<Void> = errorSubject

    @Bindable
    var text: String = ""
        set(value) {
            field = value
            // data binding field ids
            notifyPropertyChanged(16)
            notifyPropertyChanged(9)
        }

    fun submitComment() {
        // Whitespace-only input such as "   " trims to empty, so it shows a toast and fires
        // didError without a network call.
        if (text.trim().isEmpty()) {
            toast(activity, activity.getString(R.string.Prayer_InputCommentError))
            errorSubject.onNext(null)
            return
        }

        val request: Single<BaseResponse>

        // A non-empty existingText selects edit mode, where commentId names the comment being
        // changed and must not be null.
        if (!existingText.isNullOrEmpty()) {
            val body = RequestBody.create(
                MediaType.parse("application/json"),
                JSONObject().put("text", this.text).toString()
            )

            request = service.api.editComment(commentId!!, body)
        }
        else {
            // commentId becomes the reply target here, and groupId only picks the type: "abc"
            // gives "GroupChantItem", null gives "ChantItem".
            val data = JSONObject().put("text", this.text)
                .put("reply_to_comment_id", commentId)
                .put("commentable_type", if (groupId != null) "GroupChantItem" else "ChantItem")
                .put("commentable_id", chantItem.id)

            val body = RequestBody.create(
                MediaType.parse("application/json"),
                data.toString()
            )

            request = service.api.commentChantItem(body)
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // toast and alert calls happen.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A finishing activity gets no toast, but didSucceed still fires.
                        if (!activity.isFinishing) {
                            if (!existingText.isNullOrEmpty()) {
                                toast(activity, activity.getString(R.string.Prayer_DidComment))
                            }
                            else {
                                toast(activity, activity.getString(R.string.Prayer_DidComment))
                            }
                        }

                        successSubject.onNext(null)
                    },
                    {
                        // An HTTP failure passes the server's error body to the alert, and any
                        // other failure shows the generic network error text.
                        when (it) {
                            is HttpException -> errorAlert(activity, it.response()?.errorBody())
                            else -> errorAlert(activity, null, activity.getString(R.string.NetworkError))
                        }

                        errorSubject.onNext(null)
                    }
                )
    }
}
