/*
 * Abstract base for collapsing app bar layouts; its constructor accepts the app bar, toolbar,
 * title and two menu buttons. It forwards only the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AppBarViewBinding extends ViewDataBinding {

    protected AppBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ImageButton menuLeft
        , ImageButton menuRight
        , Toolbar toolBar
        , CollapsingToolbarLayout toolBarLayout
        , TextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
