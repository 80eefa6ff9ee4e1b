/*
 * Abstract base for a profile card holding a card view, a round avatar and a name label. The
 * profile (an rssparser Article) and the name are bindable fields that a subclass sets and binds,
 * and the getters return whatever was last stored, possibly null.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prof.rssparser.Article;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for a profile card. It keeps the card root and name text, and binds profile and name
 * through the abstract setters, both nullable.
 */
public abstract class ProfileCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final TextView nameText;
    /**
     * Stays null until setProfile runs in a subclass.
     */
    @Bindable
    protected Article profile;
    @Bindable
    protected String name;

    /**
     * The avatar is accepted with the other views, but only cardRoot and nameText are kept as
     * public fields.
     */
    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , CardView cardRoot
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.nameText = nameText;
    }

    @Nullable
    public Article getProfile() {
        return profile;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public abstract void setProfile(@Nullable Article profile);

    public abstract void setName(@Nullable String name);
}
