/*
 * Abstract data-binding base for a chart layout. It exposes a line chart and three text views as
 * public final fields and holds a presenter and two string lists as bindable values. The setters
 * are left to a concrete subclass. The getters return whatever that subclass last stored, which
 * may be null.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.selmevo.daimokupro.viewmodel.TargetDetailPresenter;

import java.util.List;

public abstract class ChartBinding extends ViewDataBinding {

    @Bindable
    protected TargetDetailPresenter mChartData;
    @Bindable
    protected List<String> mYValues;
    @Bindable
    protected List<String> mXValues;

    @NonNull
    public final TextView endText;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView stateText;

    protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView endText
        , LineChart lineChart
        , TextView startText
        , TextView stateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endText = endText;
        this.lineChart = lineChart;
        this.startText = startText;
        this.stateText = stateText;
    }
    @Nullable
    public TargetDetailPresenter getChartData() {
        return mChartData;
    }

    @Nullable
    public List<String> getXValues() {
        return mXValues;
    }

    @Nullable
    public List<String> getYValues() {
        return mYValues;
    }

    /**
     * The x and y label lists are set separately, and nothing here checks that their sizes agree,
     * so pairing them up falls to the subclass or the caller.
     */
    public abstract void setXValues(@Nullable List<String> Trigger);
    public abstract void setYValues(@Nullable List<String> subtitle);
    public abstract void setChartData(@Nullable TargetDetailPresenter chartData);
}
