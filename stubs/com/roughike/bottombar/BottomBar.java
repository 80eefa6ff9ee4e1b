/*
 * Stand-in for the BottomBar library (com.roughike.bottombar), which is not served by any registry
 * reachable here. Written for this project from its callers.
 *
 * The tabs come from an XML resource named by the layout attribute app:bb_tabXmlResource (or from
 * setItems): <tabs><tab id="@+id/..." icon="@drawable/..." title="..."/>...</tabs>.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            int xmlRes = attrs.getAttributeResourceValue(APP_NAMESPACE, "bb_tabXmlResource", 0);
            if (xmlRes != 0) {
                setItems(xmlRes);
            }
        }
    }

    /** Replaces the tabs with those of the given tab XML resource; the first one is selected. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = 0;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(readTab(parser));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read the tab XML resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            tabs.get(0).setSelected(true);
        }
    }

    private BottomBarTab readTab(XmlResourceParser parser) {
        Resources res = getResources();
        int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
        int iconRes = parser.getAttributeResourceValue(null, "icon", 0);
        Drawable icon = iconRes != 0 ? getContext().getDrawable(iconRes) : null;
        int titleRes = parser.getAttributeResourceValue(null, "title", 0);
        String title = titleRes != 0 ? res.getString(titleRes) : parser.getAttributeValue(null, "title");
        return new BottomBarTab(getContext(), id, icon, title);
    }

    private void addTab(BottomBarTab tab) {
        final int position = tabs.size();
        tabs.add(tab);
        tab.setOnClickListener(v -> select(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void select(int position) {
        if (position == currentTabPosition) {
            return;
        }
        tabs.get(currentTabPosition).setSelected(false);
        currentTabPosition = position;
        tabs.get(position).setSelected(true);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    /** Sets the listener and tells it at once about the tab that is selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    /** The position of the tab with this id, or -1. */
    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }
}
