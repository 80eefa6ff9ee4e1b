/*
 * Holds the text for an input with an action button, reporting whether the trimmed text is
 * non-empty and firing a stream on each click.
 */
package com.selmevo.daimokupro.viewmodel

import android.view.View
import androidx.databinding.Bindable
import com.selmevo.daimokupro.ui.base.BaseViewModel
import rx.Observable
import rx.subjects.PublishSubject

class TextActionViewModel() : BaseViewModel() {

    @get:Bindable
    var text: String = ""
        set(value) {
            field = value
            // data binding property ids
            notifyPropertyChanged(83)
            notifyPropertyChanged(9)
        }

    val clickSubject: Observable<Void> = PublishSubject.create()
    val clickListener = View.OnClickListener {
        (clickSubject as PublishSubject<Void>).onNext(null)
    }

    /**
     * Text made only of whitespace counts as empty.
     */
    val canClickAction: Boolean
        get() = text.trim().isNotEmpty()
}
