/*
 * Abstract binding for a user row: an avatar, an included pray-button binding, a card and a name
 * text. It has three bindable variables. Prayed and name have getters and abstract setters, while
 * the user variable has neither here. The getters return the raw fields.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewholderUserBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ButtonPrayedBinding buttonPrayed;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView nameText;
    /**
     * Views are passed in the same order as the fields: avatar, pray button, card, name. A
     * subclass must supply them in this sequence.
     */
    protected ViewholderUserBinding(Object bindingComponent, View root, int localFieldCount
            , CircleImageView avatar, ButtonPrayedBinding buttonPrayed
            , CardView card, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.buttonPrayed = buttonPrayed;
        this.card = card;
        this.nameText = nameText;
    }
    @Bindable
    protected User mUser;
    @Bindable
    protected Boolean mPrayed;
    @Bindable
    protected String mName;

    @Nullable
    public Boolean getPrayed() {
        // The result is boxed and can be null before a value is set. Unboxing that null in Java
        // throws.
        return mPrayed;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setPrayed(@Nullable Boolean prayed);

    /**
     * Null is allowed. getName shows a new value only after the implementation stores it in mName.
     */
    public abstract void setName(@Nullable String name);

}
