/*
 * Stand-in for the swipe-menu library (com.tubb.smrv), which is not served by any registry
 * reachable here. Written for this project from its callers.
 *
 * The first child is the content; the other children form the menu behind it (give them
 * layout_gravity="end"). Dragging the content to the left reveals the menu.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private static final long ANIMATION_MS = 200;

    private final int touchSlop;
    private View content;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            // Draw the content above the menu.
            bringChildToFront(content);
            showMenu(false);
        }
    }

    /** Slides the content back over the menu. */
    public void smoothCloseMenu() {
        if (content != null) {
            content.animate().translationX(0f).setDuration(ANIMATION_MS).withEndAction(() -> showMenu(false)).start();
        }
    }

    /** The menu lies under the content: it is shown, and takes touches, only while the content is moved aside. */
    private void showMenu(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                child.setVisibility(shown ? VISIBLE : INVISIBLE);
            }
        }
    }

    private float menuWidth() {
        float width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                width = Math.max(width, child.getWidth());
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    showMenu(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.onTouchEvent(event);
        }
        if (!dragging) {
            // A touch no child took is the row's own (a tap clicks it) until it turns into a sideways drag.
            boolean handled = super.onTouchEvent(event);
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !onInterceptTouchEvent(event)) {
                return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        float menuWidth = menuWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float target = startTranslation + event.getX() - downX;
                content.setTranslationX(Math.max(-menuWidth, Math.min(0f, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean open = content.getTranslationX() < -menuWidth / 2;
                content.animate().translationX(open ? -menuWidth : 0f).setDuration(ANIMATION_MS).withEndAction(() -> showMenu(open)).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
