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
    public final TextView headerText;
    @NonNull
    public final LineChart chart;
    @NonNull
    public final TextView minLabel;
    @NonNull
    public final TextView maxLabel;

    protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , LineChart chart
        , TextView minLabel
        , TextView maxLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.chart = chart;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }
    /**
     * Each setter accepts null. Any redraw is handled by the implementing subclass.
     */
    public abstract void setXValues(@Nullable List<String> Trigger);
    public abstract void setYValues(@Nullable List<String> subtitle);
    public abstract void setChartData(@Nullable TargetDetailPresenter chartData);
}
