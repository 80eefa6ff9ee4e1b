/*
 * Holds the views of one group card as public final fields, plus a DomeiShodaiGroup for the layout
 * to bind. A concrete subclass locates the views and passes them in the constructor's order.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGroupBinding extends ViewDataBinding {

    @Bindable
    protected DomeiShodaiGroup mGroup;

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircleImageView thumbnail;
    @NonNull
    public final CircleImageView iconOne;
    @NonNull
    public final CircleImageView iconTwo;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView totalCount;

    /**
     * Four arguments share the CircleImageView type, so passing them in the wrong order compiles
     * but fills the wrong fields.
     */
    protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView resourceConcent
        , CircleImageView avatar
        , TextView nameText
        , CircleImageView thumbnail
        , CircleImageView iconOne
        , CircleImageView iconTwo
        , FrameLayout container
        , LinearLayout row
        , CardView card
        , TextView totalCount
    ) {
        // Passes the local field count through unchanged; the view fields are final, so these
        // assignments are the only place they are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.thumbnail = thumbnail;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.container = container;
        this.row = row;
        this.card = card;
        this.totalCount = totalCount;
    }
}
