/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) { lineData = data; }

    public void setData(BarData data) { barData = data; }

    public LineData getLineData() { return lineData; }

    public BarData getBarData() { return barData; }

    public void setValueFormatter(ValueFormatter formatter) {
        lineData.setValueFormatter(formatter);
        barData.setValueFormatter(formatter);
    }
}
