package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings panel layout; subclasses keep the dirty flags and must notify the
 * generated ids of settingsItem and enabled from their setters.
 */
public abstract class SettingsPanelBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.EmailAccountViewModel settingsItem;
    @Bindable
    protected java.lang.Boolean enabled;
    // values
    @NonNull
    public final android.widget.LinearLayout container;

    @Nullable
    public com.selmevo.daimokupro.viewmodel.EmailAccountViewModel getSettingsItem() {
        return settingsItem;
    }
    @Nullable
    public java.lang.Boolean getEnabled() {
        return enabled;
    }
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setSettingsItem(@Nullable com.selmevo.daimokupro.viewmodel.EmailAccountViewModel SettingsItem);
    protected SettingsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
