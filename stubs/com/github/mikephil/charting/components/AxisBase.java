/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.components;

public class AxisBase {
    public void setDrawGridLines(boolean enabled) { }

    public void setAxisMinimum(float min) { }

    public void setAxisMaximum(float max) { }

    public void setGranularity(float granularity) { }

    public void setLabelCount(int count) { }
}
