/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTH_SIDED }

    public void setPosition(XAxisPosition position) { }
}
