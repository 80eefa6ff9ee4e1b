/*
 * Abstract data-binding base with three bindable String variables and no stored views. The getters
 * return whatever the fields hold, which is null until set. Assigning the fields is left to the
 * abstract setters that subclasses implement.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    @Bindable
    protected String firstText;
    @Bindable
    protected String secondText;
    @Bindable
    protected String thirdText;

    protected ThreeTextBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @Nullable
    public String getFirstText() {
        return firstText;
    }

    @Nullable
    public String getSecondText() {
        return secondText;
    }

    @Nullable
    public String getThirdText() {
        return thirdText;
    }

    public abstract void setFirstText(@Nullable String str);

    public abstract void setSecondText(@Nullable String str);

    public abstract void setThirdText(@Nullable String str);
}
