/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends View {
    public enum DrawOrder { BAR, LINE }

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private CombinedData data;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    /**
     * These setters do nothing in this stub, whereas MPAndroidChart keeps each setting and uses it
     * when drawing.
     */
    public void setDrawGridBackground(boolean enabled) { }

    public void setDrawBarShadow(boolean enabled) { }

    public void setHighlightFullBarEnabled(boolean enabled) { }

    public void setDrawOrder(DrawOrder[] order) { }

    public void setData(CombinedData data) { this.data = data; }

    public CombinedData getData() { return data; }
}
