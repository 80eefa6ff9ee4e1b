/*
 * Abstract base for a settings row with one Switch. It holds the bindable title, the nullable
 * checked state and the change listener. Subclasses implement the setters that store these and
 * bind them to the toggle.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingBinding extends ViewDataBinding {
    @NonNull
    public final Switch toggle;
    @Bindable
    protected String title;
    /**
     * A Boolean rather than a boolean, so null is a valid state meaning not set.
     */
    @Bindable
    protected Boolean checked;
    @Bindable
    protected CompoundButton.OnCheckedChangeListener checkedListener;

    protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch toggle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
    }
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    /**
     * The getter name differs from the field: it returns checkedListener, which the abstract
     * setOnCheckedChangeListener supplies.
     */
    @Nullable
    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return checkedListener;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener);
}
