/*
 * Binds one text view inside a ConstraintLayout to the title held in the base class. setTitle
 * stores the string, sets bit 1, notifies observers and requests a rebind, while invalidateAll
 * sets bit 2 instead. executeBindings snapshots and clears the flags under the lock and writes the
 * title whenever either bit is set.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBinding extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView;
    private long dirtyFlags;

    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the text view, both found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 is immediately replaced by invalidateAll. The setTag(null) calls drop the binding
        // tags that mapBindings relied on.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView)bindings[1];
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String TitleText;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock as the read keeps a concurrent setTitle from being
            // lost: its bit is set again after this point and triggers another pass.
            this.dirtyFlags = 0L;
        }

        TitleText = this.title;
        // 3 is 1|2, so both a title change and a full invalidate refresh the text. For example,
        // the constructor leaves the flags at 2, and 2&3=2, so the first pass writes the title,
        // which is null until setTitle runs.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, TitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        variableSet = true;
        // Only this one id is accepted. Any other returns false without touching state.
        if (83 == variableId) {
            this.setTitle((String)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
