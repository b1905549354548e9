/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { CUBIC_BEZIER }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) { }

    public void setCircleColor(int color) { }

    public void setCircleRadius(float radius) { }

    public void setFillColor(int color) { }

    public void setMode(Mode mode) { }

    public void setDrawValues(boolean enabled) { }
}
