/*
 * Abstract data-binding base for a layout holding a close ImageButton, an EditText and an OK
 * Button, with one bindable CommentPoster variable named sideMenu. The constructor stores three of
 * the five views it receives and drops the second ImageButton and the RelativeLayout. getSideMenu
 * returns whatever the field currently holds, which is null until a subclass's setSideMenu assigns
 * it.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.CommentPoster;

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final EditText searchInput;
    @Bindable
    protected CommentPoster sideMenu;
    @NonNull
    public final Button okButton;

    protected SearchBarBinding(Object obj, View view, int i, ImageButton imageButton, ImageButton imageButton2, EditText editText, RelativeLayout relativeLayout, Button button) {
        super(obj, view, i);
        this.closeButton = imageButton;
        this.searchInput = editText;
        this.okButton = button;
    }

    @Nullable
    public CommentPoster getSideMenu() {
        return sideMenu;
    }

    public abstract void setSideMenu(@Nullable CommentPoster commentPoster);
}
