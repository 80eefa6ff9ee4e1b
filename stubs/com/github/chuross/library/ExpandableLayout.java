/*
 * Stand-in for chuross's ExpandableLayout (com.github.chuross.library), which is not served by any
 * registry reachable here. Written for this project from its callers.
 *
 * Expanded: its children are shown. Collapsed: its children are hidden (GONE), so a wrap_content
 * layout shrinks to nothing. The start state comes from app:exl_expanded (default collapsed).
 */
package com.github.chuross.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            expanded = attrs.getAttributeBooleanValue(APP_NAMESPACE, "exl_expanded", false);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        applyState();
    }

    public void collapse() {
        expanded = false;
        applyState();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
