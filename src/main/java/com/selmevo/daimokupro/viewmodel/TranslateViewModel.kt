/*
 * Lets the user pick a target language and asks the server to translate one item, emitting the
 * translated text on translationResult. The init block turns initialLanguage into a display name
 * for selectedLanguage. translate builds a JSON body from the type, the id and the code at
 * selectedPosition. It sends that body from an io thread and handles the reply on the main thread.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ButtonsPanelBinding
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.util.Locale

class TranslateViewModel(
    private var translatableType: String,
    private var translatableId: String,
    private var initialLanguage: String?,
    private val activity: Activity,
    binding: ButtonsPanelBinding,
) : BaseViewModel() {

    /**
     * Set only in init, so outside code can read it but not change it.
     */
    @get:Bindable var selectedLanguage: String = ""
        private set
    @get:Bindable var selectedPosition: Int = 0
        set(value) {
            field = value
            // data binding property id
            notifyPropertyChanged(66)
        }
    val translationResult: Observable<String> = PublishSubject.create()

    private val languageHelper: LanguageProvider = LanguageProvider(activity)

    var languageAdapter = ArrayAdapter(activity, R.layout.item_spinner, languageHelper.getLocalizedNames())
        private set

    init {
        // First matches initialLanguage as a code, then as a name, then falls back to the device
        // language; getOrNull gives null when that code is not listed, which leaves an empty
        // string, as does a null initialLanguage.
        selectedLanguage = initialLanguage?.let { lang ->
            languageHelper.getLanguageCodes().indexOf(lang).takeIf { it != -1 }
                ?.let { languageHelper.getLanguageNames()[it] }
                ?: languageHelper.getLanguageNames().indexOf(lang).takeIf { it != -1 }
                    ?.let { languageHelper.getLanguageNames()[it] }
                ?: languageHelper.getLanguageNames().getOrNull(languageHelper.getLanguageCodes().indexOf(Locale.getDefault().language))
        } ?: ""
    }

    fun translate() {
        // Called again in each callback, so every translate call toggles loading twice.
        toggleLoading(activity)
        val json = JSONObject()
            .put("translatable_type", translatableType)
            .put("translatable_id", translatableId)
            .put("lang_code", languageHelper.getTranslationLanguageCodes()[selectedPosition])
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        service.api.translate(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    toggleLoading(activity)
                    (translationResult as PublishSubject<String>).onNext(response.translatedText)
                },
                {
                    toggleLoading(activity)
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            )
    }
}
