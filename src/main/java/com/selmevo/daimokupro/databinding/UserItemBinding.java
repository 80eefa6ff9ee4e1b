/*
 * Fills a profile card from an Article of com.prof.rssparser and a separate name string. The
 * article's title and description go to two private text views, and the name goes to nameText.
 * Setters set a dirty bit and request a rebind; executeBindings copies and clears the bits under
 * the lock and refreshes only the views tied to them.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.prof.rssparser.Article;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserItemBinding extends ProfileCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar image is found by id at slot 4 and carries no expressions; slot 0 is the
        // CardView root.
        sViewsWithIds.put(R.id.avatar_imageView, 4);
    }

    /**
     * Bit 0x1 marks a new profile, 0x2 a new name and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;


    @SuppressWarnings("unused")
    public UserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so onFieldChange never asks for a rebind. Edits
        // inside the Article show only after setProfile is called again.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[4]
                , (CardView) bindings[0]
                , (TextView) bindings[1]
        );
        this.cardRoot.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setProfile and 84 to setName; other ids return false, and a value of the
        // wrong type fails its cast with ClassCastException.
        if (6 == variableId) {
            setProfile((Article) variable);
        }
        else if (84 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * The profile field is written before the bit is set, so the next pass reads the new article.
     */
    @Override
    public void setProfile(@Nullable Article Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article profile = this.profile;
        String titleJavaLangString = null;
        String name = this.name;
        String subtitleJavaLangString = null;

        // 0x5 covers a new profile or a full rebind. A null profile leaves title and subtitle
        // null, and those nulls are written to the views below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (profile != null) {
                titleJavaLangString = profile.getTitle();
                subtitleJavaLangString = profile.getDescription();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, titleJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView3, subtitleJavaLangString);
        }
        // 0x6 covers a new name or a full rebind. For example, setName alone gives dirtyFlags 0x2:
        // 0x2 & 0x5 is 0, so the title and description views are left as they were, and only
        // nameText changes.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
}
