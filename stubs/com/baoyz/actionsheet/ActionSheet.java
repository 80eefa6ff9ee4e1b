/*
 * Stand-in for the ActionSheet library (com.baoyz.actionsheet), which is not served by any
 * registry reachable here. Written for this project from its callers.
 *
 * A headless fragment: while it is added, it lays a dimmed overlay with a column of buttons
 * (the other titles, then the cancel title) over the activity's content view.
 */
package com.baoyz.actionsheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActionSheet extends Fragment {
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    private ActionSheetListener listener;
    private FragmentManager fragmentManager;
    private boolean dismissed = true;
    private boolean cancelled = true;
    private View overlay;

    /** Told about a button press and about the sheet going away. */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /** Adds this sheet to the fragment manager under the tag. */
    public void show(FragmentManager manager, String tag) {
        if (!dismissed || manager.isDestroyed()) {
            return;
        }
        dismissed = false;
        cancelled = true;
        fragmentManager = manager;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /** Removes this sheet; its listener then gets onDismiss. */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = requireActivity();
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        // Unlike the ActionSheet library, which adds its sheet to the window's decor view and
        // animates it in (the background fades, the panel slides up from the bottom), this stub
        // adds the overlay to the activity's content view when there is one, with no animation.
        overlay = buildOverlay(activity);
        host.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return null;
    }

    private View buildOverlay(Context context) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x88000000);
        root.setClickable(true);
        if (args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE)) {
            root.setOnClickListener(v -> dismiss());
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        String[] others = args.getStringArray(ARG_OTHER_TITLES);
        if (others != null) {
            for (int i = 0; i < others.length; i++) {
                final int index = i;
                panel.addView(button(context, others[i], v -> onOtherClicked(index)));
            }
        }
        String cancelTitle = args.getString(ARG_CANCEL_TITLE);
        if (cancelTitle != null) {
            panel.addView(button(context, cancelTitle, v -> dismiss()));
        }
        root.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private static Button button(Context context, String title, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(title);
        button.setAllCaps(false);
        button.setOnClickListener(onClick);
        return button;
    }

    private void onOtherClicked(int index) {
        if (dismissed) {
            return;
        }
        cancelled = false;
        if (listener != null) {
            listener.onOtherButtonClick(this, index);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The overlay is removed at once here, whereas the library animates the sheet out before
        // removing its view.
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        super.onDestroyView();
        dismissed = true;
        if (listener != null) {
            listener.onDismiss(this, cancelled);
        }
    }

    /** Collects the sheet's settings; show() creates and shows the sheet. */
    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private String tag = "actionSheet";
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.show(fragmentManager, tag);
            return sheet;
        }
    }
}
