/*
 * Declares a binding with no bindable variables. It keeps the container layout and the SearchView
 * as final fields, which the protected constructor sets once after initialising ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {
    // values
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.SearchView searchView;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.SearchView searchView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.searchView = searchView;
    }

}
