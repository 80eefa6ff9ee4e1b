/*
 * Checks after every scroll change whether the last child's bottom edge has come into view, and if
 * so calls the listener. Since the check runs on each scroll event, the callback can fire many
 * times while the view stays at the bottom.
 */
package com.selmevo.daimokupro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it is scrolled to the bottom of its content.
 */
public class InteractiveScrollView extends ScrollView {
    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private OnBottomReachedListener onBottomReachedListener;

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return onBottomReachedListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The last child is taken as the scrolled content; a ScrollView normally holds only one
        // child.
        View content = getChildAt(getChildCount() - 1);
        // Fires when the content's bottom is at or above the visible bottom edge. For example,
        // content bottom 1200, height 800 and scrollY 400 give 0, so the listener is called.
        if (content != null && onBottomReachedListener != null && content.getBottom() - (getHeight() + getScrollY()) <= 0) {
            onBottomReachedListener.onBottomReached();
        }
    }
}
