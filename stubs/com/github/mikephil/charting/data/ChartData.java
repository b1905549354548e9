/* Stand-in for MPAndroidChart, which no registry here serves: it keeps what the screen hands it and draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T dataSet) { dataSets.add(dataSet); }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T dataSet : dataSets) {
            dataSet.setValueFormatter(formatter);
        }
    }
}
