/*
 * Abstract data-binding base for one settings row that combines a text input, a spinner, a label
 * and a switch, driven by four bindable variables: name, enabled, hint and description. Each
 * variable has a plain getter returning the stored field and an abstract setter that a concrete
 * binding implements to write the field and refresh the views. The four views are exposed as final
 * fields so code can read input or attach listeners directly.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class EditSettingsBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected String name;

    /**
     * Boxed Boolean, so null is a possible state distinct from true and false, and getEnabled may
     * return it.
     */
    @Bindable
    protected Boolean enabled;

    @Bindable
    protected String hint;

    @Bindable
    protected String description;

    protected EditSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText inputText
        , android.widget.Spinner spinner
        , android.widget.TextView label
        , android.widget.Switch zwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.spinner = spinner;
        this.label = label;
        this.zwitch = zwitch;
    }
    @NonNull
    public final android.widget.EditText inputText;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.Switch zwitch;

    //methods
    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setHint(@Nullable String hint);

    public abstract void setDescription(@Nullable String description);

}
