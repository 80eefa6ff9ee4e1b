/*
 * Holds the bindable state that a subclass renders onto the single root button. The fields are
 * protected so the subclass's setters can store into them, and each getter reads back the last
 * stored value, which is null until then.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the common button binding: the root button with its text and click listener. A checked
 * button is shown disabled.
 */
public abstract class ActionButtonBinding3 extends ViewDataBinding {
    @NonNull
    public final Button button;
    @Bindable
    protected String text;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Boolean checked;

    protected ActionButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    /**
     * The setters are left to a subclass. ActivityGroupDetailBinding calls setText and
     * setClickListener on its join button through this type.
     */
    public abstract void setText(@Nullable String text);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setChecked(@Nullable Boolean checked);
}
