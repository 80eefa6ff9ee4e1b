/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 *
 * Shows one month: a title row with previous/next arrows, the weekday names and a 6 x 7 grid of
 * day numbers. Tapping a day of the month toggles it through the selection manager.
 */
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDaysManager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int SELECTION_COLOR = 0x5533B5E5;
    private static final int LINE_COLOR = 0x22000000;
    /** getSelectedDays() looks this many months before and after the shown month. */
    private static final int SELECTION_SEARCH_MONTHS = 120;

    private final Calendar shownMonth = Calendar.getInstance();
    private final ConnectedDaysManager connectedDaysManager = new ConnectedDaysManager();
    private final TextView titleView;
    private final View titleDivider;
    private final LinearLayout grid;
    private BaseSelectionManager selectionManager;
    private OnMonthChangeListener onMonthChangeListener;
    private int currentDayIconRes;
    private boolean monthHorizontalLinesVisible;
    private boolean monthTitleBottomDivVisible = true;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        toFirstDayOfMonth(shownMonth);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow("\u2039", -1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow("\u203a", 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleDivider = line();
        addView(titleDivider);
        addView(weekdayRow(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        update();
    }

    /** The selected days (searched within ten years of the shown month). */
    public List<Day> getSelectedDays() {
        List<Day> selected = new ArrayList<>();
        if (selectionManager == null) {
            return selected;
        }
        Calendar c = (Calendar) shownMonth.clone();
        c.add(Calendar.MONTH, -SELECTION_SEARCH_MONTHS);
        Calendar end = (Calendar) shownMonth.clone();
        end.add(Calendar.MONTH, SELECTION_SEARCH_MONTHS + 1);
        for (; c.before(end); c.add(Calendar.DAY_OF_MONTH, 1)) {
            Day day = new Day(c);
            if (selectionManager.isDaySelected(day)) {
                selected.add(day);
            }
        }
        return selected;
    }

    public void setSelectionManager(BaseSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
        update();
    }

    public BaseSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Drawable shown behind today's number (0 for none). */
    public void setCurrentDayIconRes(int iconRes) {
        currentDayIconRes = iconRes;
        update();
    }

    public ConnectedDaysManager getConnectedDaysManager() {
        return connectedDaysManager;
    }

    public void addConnectedDays(ConnectedDays connectedDays) {
        connectedDaysManager.getConnectedDaysList().add(connectedDays);
        update();
    }

    public void setMonthHorizontalLinesVisible(boolean visible) {
        monthHorizontalLinesVisible = visible;
        update();
    }

    public boolean getMonthHorizontalLinesVisible() {
        return monthHorizontalLinesVisible;
    }

    public void setMonthTitleBottomDivVisible(boolean visible) {
        monthTitleBottomDivVisible = visible;
        titleDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean getMonthTitleBottomDivVisible() {
        return monthTitleBottomDivVisible;
    }

    /** Redraws the shown month (after selection or connected-day changes). */
    public void update() {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
        titleView.setText(DateFormat.format(pattern, shownMonth));
        Map<Integer, ConnectedDays> connected = connectedDaysByKey();
        Calendar today = Calendar.getInstance();
        Calendar cell = (Calendar) shownMonth.clone();
        int offset = (cell.get(Calendar.DAY_OF_WEEK) - cell.getFirstDayOfWeek() + 7) % 7;
        cell.add(Calendar.DAY_OF_MONTH, -offset);

        grid.removeAllViews();
        for (int week = 0; week < 6; week++) {
            if (week > 0 && monthHorizontalLinesVisible) {
                grid.addView(line());
            }
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                row.addView(dayCell(cell, connected.get(key(cell)), sameDay(cell, today)),
                        new LayoutParams(0, dp(40), 1f));
                cell.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView dayCell(Calendar date, ConnectedDays connected, boolean isToday) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
        boolean inMonth = date.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
        if (!inMonth) {
            cell.setAlpha(0.3f);
            if (connected != null) {
                cell.setTextColor(connected.getDisabledTextColor());
            }
            return cell;
        }
        final Day day = new Day(date);
        boolean selected = selectionManager != null && selectionManager.isDaySelected(day);
        if (connected != null) {
            cell.setTextColor(selected ? connected.getSelectedTextColor() : connected.getTextColor());
        }
        if (selected) {
            cell.setBackgroundColor(SELECTION_COLOR);
        } else if (isToday && currentDayIconRes != 0) {
            cell.setBackgroundResource(currentDayIconRes);
        }
        cell.setOnClickListener(v -> {
            if (selectionManager != null) {
                selectionManager.toggleDay(day);
                update();
            }
        });
        return cell;
    }

    /**
     * This stub pages one month at a time through the arrow buttons, whereas CosmoCalendar's
     * CalendarView shows its months in a scrolling list.
     */
    private void showMonth(int delta) {
        shownMonth.add(Calendar.MONTH, delta);
        update();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChanged(new Month(new Day(shownMonth)));
        }
    }

    private Map<Integer, ConnectedDays> connectedDaysByKey() {
        Map<Integer, ConnectedDays> map = new HashMap<>();
        Calendar c = Calendar.getInstance();
        for (ConnectedDays group : connectedDaysManager.getConnectedDaysList()) {
            if (group.getDays() == null) {
                continue;
            }
            for (Long millis : group.getDays()) {
                if (millis != null) {
                    c.setTimeInMillis(millis);
                    map.put(key(c), group);
                }
            }
        }
        return map;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return key(a) == key(b);
    }

    private static void toFirstDayOfMonth(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private TextView arrow(String text, int delta) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setPadding(dp(16), dp(4), dp(16), dp(4));
        arrow.setOnClickListener(v -> showMonth(delta));
        return arrow;
    }

    private LinearLayout weekdayRow() {
        LinearLayout row = new LinearLayout(getContext());
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int first = shownMonth.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(names[(first - 1 + i) % 7 + 1]);
            name.setTextColor(Color.GRAY);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    private View line() {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
        return line;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
