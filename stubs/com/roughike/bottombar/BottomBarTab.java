/*
 * Stand-in for the BottomBar library (com.roughike.bottombar), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab of a {@link BottomBar}: an optional icon above a title. Created by the bar only. */
public class BottomBarTab extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.6f;

    private final TextView titleView;
    private String title;

    BottomBarTab(Context context, int id, Drawable icon, String title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        float density = context.getResources().getDisplayMetrics().density;
        // 2dp at the sides leave a title most of the tab's width
        setPadding(Math.round(2 * density), Math.round(6 * density), Math.round(2 * density), Math.round(6 * density));
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // a title of two words may take two lines; the longest word ("Notifications") fits one
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.title = title;
        titleView.setText(title);
        setSelected(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : UNSELECTED_ALPHA);
    }
}
