/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> values;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() { return values; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setColors(int... colors) { }

    public void setValueTextColor(int color) { }

    public void setValueTextSize(float size) { }

    public void setAxisDependency(YAxis.AxisDependency dependency) { }
}
