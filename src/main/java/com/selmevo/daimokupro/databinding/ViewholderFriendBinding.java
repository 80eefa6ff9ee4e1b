package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

/**
 * Base of the friend row binding: the swipe menu layout holding the included user card
 * (smContentView) and the included right-hand menu (actionBinding).
 */
public abstract class ViewholderFriendBinding extends ViewDataBinding {
    @NonNull
    public final ViewholderUserListBinding smContentView;
    @NonNull
    public final ContainerBinding actionBinding;
    @NonNull
    public final SwipeHorizontalMenuLayout swipeMenu;

    protected ViewholderFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewholderUserListBinding smContentView
        , ContainerBinding actionBinding
        , SwipeHorizontalMenuLayout swipeMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smContentView = smContentView;
        this.actionBinding = actionBinding;
        this.swipeMenu = swipeMenu;
    }
}
