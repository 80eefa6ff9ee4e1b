/*
 * Edits an existing timeline post or creates a new one, either personal or group, from a form with
 * category radio buttons, a text field, a language spinner and an optional image. saveTimeline
 * sends the JSON request, uploads the image if imagePath is set, then re-fetches the post. Every
 * path ends by publishing a Timeline on timelineSubject or by showing an error alert.
 * toggleLoading is called once when the save starts and once on each finishing path, so loading is
 * switched on and then off again. The timeline property starts null for a new post and is replaced
 * by the server's copy once it exists.
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.RadioFormBinding
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.PostActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import java.io.File
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * A null timeline means a new post; a non-null groupId sends every request to the group endpoints
 * instead.
 */
class TimelineEditor(var timeline: Timeline?, private val groupId: String?, private val activity: PostActivity, private val binding: RadioFormBinding) : BaseViewModel() {
    private val languageProvider = LanguageProvider(activity)
    /**
     * Typed as Observable so outside code can only subscribe, while the class casts it back to
     * PublishSubject to emit the saved timeline.
     */
    val timelineSubject: Observable<Timeline> = PublishSubject.create<Timeline>()
    /**
     * Fires once per submit click with a null item, so a subscriber can react by calling
     * saveTimeline.
     */
    val submitSubject: Observable<Void> = PublishSubject.create<Void>()
    /**
     * Kept in step with the radio group by the listener below; only personal saves send it.
     */
    private var category = 0
    val submitClickListener = View.OnClickListener { (submitSubject as PublishSubject<Void>).onNext(null) }
    val languageAdapter = ArrayAdapter(activity, R.layout.item_spinner, languageProvider.languageNames())

    init {
        // Any unknown checked id maps to 0, and the hint is refreshed whenever the category
        // changes.
        binding.radioGroup.setOnCheckedChangeListener { group, _ ->
            category = when (group.checkedRadioButtonId) {
                R.id.cat0_Btn -> 0
                R.id.cat1_Btn -> 1
                R.id.cat2_Btn -> 2
                else -> 0
            }

            updateHint()
        }
        // The listener is registered first, so this check sets category from the timeline being
        // edited through it; a missing or unknown category selects the first button.
        binding.radioGroup.check(when (timeline?.category) {
            0 -> R.id.cat0_Btn
            1 -> R.id.cat1_Btn
            2 -> R.id.cat2_Btn
            else -> R.id.cat0_Btn
        })
        // Posted to the main looper so the cursor moves to the end of the text after the view has
        // applied its content.
        Handler().post { binding.editText.setSelection(binding.editText.text.length) }
        updateHint()
    }

    // Binding ids are given as raw numbers
    @get:Bindable
    var imagePath = ""
        set(path) {
            field = path
            notifyPropertyChanged(42)
        }

    @get:Bindable
    var content = timeline?.content ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(83)
        }

    /**
     * Starts at the spinner position of the edited post's language, or at the device language for
     * a new post; see findLanguageIndex.
     */
    @get:Bindable
    var languageIndex = findLanguageIndex()
        set(value) {
            field = value
            notifyPropertyChanged(66)
        }

    /**
     * Group posts take their own path because their request carries no category or language.
     */
    fun saveTimeline() {

        if (groupId != null) {
            saveGroupTimeline()

            return
        }
        toggleLoading(activity)
        val body = JSONObject().put("content", content)
                .put("category", category)
                .put("lang", languageProvider.languageCodes()[languageIndex])
        val request = RequestBody.create(MediaType.parse("application/json"), body.toString())
        // An existing post is edited by id; otherwise a new one is created.
        val call: Call<Timeline> = timeline?.let {
            service.api.editTimeline(it.id.toString(), request)
        } ?: service.api.postTimeline(request)
        call.enqueue(object : Callback<Timeline> {
            // A network failure only hides the loading state; nothing is emitted, so the form
            // stays open for a retry.
            override fun onFailure(call: Call<Timeline>, t: Throwable) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
            }

            override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                if (response.errorBody() != null) {
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                    }
                    errorAlert(activity, response.errorBody())
                } else {
                    // Recorded for any successful save, before the image upload and whether or not
                    // it succeeds.
                    service.pref.markTimelinePosted()
                    if (imagePath.isNotEmpty()) {
                        // For a new post, the server response is adopted so that the image can be
                        // attached to its id.
                        val finalTimeline = this@TimelineEditor.timeline ?: run {
                            this@TimelineEditor.timeline = response.body()!!
                            this@TimelineEditor.timeline!!
                        }
                        // Loading stays on here; uploadTimelineImage or fetchTimelineInfo switches
                        // it off.
                        uploadTimelineImage(finalTimeline)
                    } else {
                        if (!activity.isFinishing) {
                            toggleLoading(activity)
                        }
                        val curTimeline = this@TimelineEditor.timeline ?: run { this@TimelineEditor.timeline = response.body()!!; this@TimelineEditor.timeline!! }
                        // The edited values are copied onto the local object because this path
                        // emits it instead of fetching a fresh copy.
                        curTimeline.content = content
                        curTimeline.category = category
                        (timelineSubject as PublishSubject<Timeline>).onNext(curTimeline)
                    }
                }
            }

        })
    }

    private fun saveGroupTimeline() {
        toggleLoading(activity)
        val body = JSONObject().put("content", content)
        // group_id is sent only when creating, because an existing post is addressed by its id.
        if (timeline == null) {
            body.put("group_id", groupId)
        }
        val request = RequestBody.create(MediaType.parse("application/json"), body.toString())
        val call: Call<Timeline> = timeline?.let {
            service.api.editGroupTimeline(it.id.toString(), request)
        } ?: service.api.postGroupTimeline(request)
        call.enqueue(object : Callback<Timeline> {
            override fun onFailure(call: Call<Timeline>, t: Throwable) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
            }

            override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                if (response.errorBody() != null) {
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                    }
                    errorAlert(activity, response.errorBody())
                    return
                }
                if (imagePath.isNotEmpty()) {
                    val finalTimeline = this@TimelineEditor.timeline ?: run {
                        this@TimelineEditor.timeline = response.body()!!
                        this@TimelineEditor.timeline!!
                    }
                    uploadTimelineImage(finalTimeline)
                } else {
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                    }
                    // Keeps an existing timeline or adopts the response body, then applies the
                    // edited content; category is not touched for group posts.
                    this@TimelineEditor.timeline = this@TimelineEditor.timeline ?: run { response.body()!! }
                    this@TimelineEditor.timeline!!.content = content
                    (timelineSubject as PublishSubject<Timeline>).onNext(this@TimelineEditor.timeline)
                }

            }

        })
    }

    /**
     * With category 1, for example, the hint becomes the cat1 placeholder followed by the basic
     * rule text; group posts show only the rule.
     */
    private fun updateHint() {
        if (groupId != null) {
            binding.editText.hint = activity.getString(R.string.Timeline_basic_rule)
        } else {
            binding.editText.hint = when (category) {
                0 -> activity.getString(R.string.Timeline_cat0_placeholder)
                1 -> activity.getString(R.string.Timeline_cat1_placeholder)
                2 -> activity.getString(R.string.Timeline_cat2_placeholder)
                else -> ""
            } + activity.getString(R.string.Timeline_basic_rule)
        }

    }

    /**
     * The form field name stays the same, while the file name differs between group and personal
     * posts.
     */
    private fun uploadTimelineImage(timeline: Timeline) {
        val file = File(imagePath)
        val part = MultipartBody.Part.createFormData("timeline_image", groupId?.let { "group_timeline_image.jpg" }
                ?: run { "timeline_image.jpg" }, RequestBody.create(MediaType.parse("image/jpeg"), file))
        (groupId?.let {
            service.api.uploadGroupTimelineImage(timeline.id.toString(), part)
        } ?: service.api.uploadTimelineImage(timeline.id.toString(), part))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // After a successful upload the post is fetched again so that the emitted
                    // timeline carries the server's image data.
                    fetchTimelineInfo(timeline)
                },
                        {
                            // A failed upload still emits the saved post without its image, since
                            // the text part was already stored.
                            if (!activity.isFinishing) {
                                toggleLoading(activity)
                            }
                            (timelineSubject as PublishSubject<Timeline>).onNext(timeline)
                        })
    }

    /**
     * On a network failure the local timeline is emitted instead; on an error response only an
     * alert is shown and nothing is emitted.
     */
    private fun fetchTimelineInfo(timeline: Timeline) {
        val call: Call<Timeline> = groupId?.let {
            service.api.getGroupTimelineInfo(timeline.id.toString())
        } ?: service.api.getTimelineInfo(timeline.id.toString())
        call.enqueue(object : Callback<Timeline> {
            override fun onFailure(call: Call<Timeline>, t: Throwable) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
                (timelineSubject as PublishSubject<Timeline>).onNext(timeline)
            }

            override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
                if (response.errorBody() != null) {
                    errorAlert(activity, response.errorBody())
                    return
                }
                (timelineSubject as PublishSubject<Timeline>).onNext(response.body())
            }

        })
    }

    /**
     * With codes [en, ja] and lang "ja", the result is 1. A lang that is not a code is looked up
     * among the display names instead. With no match, the device language is used, and a miss
     * there (-1) is raised to 0.
     */
    private fun findLanguageIndex(): Int {
        val languages = languageProvider.languageCodes()
        val index = timeline?.lang?.let { language ->
            languages.indexOf(language).takeIf { it != -1 } ?: run {
                return@let languageProvider.languageNames().indexOf(language).takeIf { it != -1 }
            }
        }
        return index ?: run {
            languages.indexOf(Locale.getDefault().language).coerceAtLeast(0)
        }
    }


}
