/*
 * Abstract data-binding base for a card with a message text and three buttons. The constructor
 * keeps the message and button views as public final fields. The getters return the four bindable
 * values, and a concrete subclass implements the setters that store those values and update the
 * views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {

    @Bindable
    protected String mSecondaryText;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected String mTertiaryText;
    @Bindable
    protected String mPrimaryText;

    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button middleButton;
    @NonNull
    public final Button rightButton;

    protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , CardView card
        , TextView messageText
        , Button leftButton
        , Button middleButton
        , Button rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
    }
    /**
     * Returns the boxed value, which is null until a subclass stores something, so callers must
     * check before unboxing it.
     */
    @Nullable
    public Boolean isVisible() {
        return mVisible;
    }

    @Nullable
    public String getPrimaryText() {
        return mPrimaryText;
    }

    @Nullable
    public String getSecondaryText() {
        return mSecondaryText;
    }

    @Nullable
    public String getTertiaryText() {
        return mTertiaryText;
    }

    /**
     * The getters above only reflect what a subclass's setter writes into the matching protected
     * field.
     */
    public abstract void setVisible(@Nullable Boolean panelVisible);
    public abstract void setPrimaryText(@Nullable String Trigger);
    public abstract void setSecondaryText(@Nullable String subtitle);
    public abstract void setTertiaryText(@Nullable String title);
}
