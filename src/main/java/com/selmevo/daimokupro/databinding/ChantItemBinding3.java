package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.realm.ChantItem;

public abstract class ChantItemBinding3 extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.model.resource.realm.ChantItem mChant;
    // values
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.LinearLayout footer;

    /**
     * Accepts null; what an empty item shows is left to the subclass.
     */
    public abstract void setChant(@Nullable ChantItem Chant);
    protected ChantItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , android.widget.LinearLayout header
        , android.widget.LinearLayout content
        , View divider
        , android.widget.LinearLayout footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.header = header;
        this.content = content;
        this.divider = divider;
        this.footer = footer;
    }

}
