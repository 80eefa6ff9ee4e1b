package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Four bindable variables: name, enabled, hint and description. enabled is a boxed Boolean, so it
 * may also be null.
 */
public abstract class EditSettingsBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected String name;

    @Bindable
    protected Boolean enabled;

    @Bindable
    protected String hint;

    @Bindable
    protected String description;

    protected EditSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText nameEdit
        , android.widget.Spinner optionSpinner
        , android.widget.TextView label
        , android.widget.Switch toggleSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.optionSpinner = optionSpinner;
        this.label = label;
        this.toggleSwitch = toggleSwitch;
    }
    @NonNull
    public final android.widget.EditText nameEdit;
    @NonNull
    public final android.widget.Spinner optionSpinner;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.Switch toggleSwitch;

    //methods
    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return name;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setHint(@Nullable String hint);

    public abstract void setDescription(@Nullable String description);

}
