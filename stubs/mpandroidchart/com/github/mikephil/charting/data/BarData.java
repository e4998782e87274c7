// Stand-in for the MPAndroidChart 2.x chart library (not served by Maven Central): keeps what it is
// given and draws nothing; styling calls are accepted and ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
