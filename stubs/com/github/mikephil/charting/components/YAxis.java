/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
