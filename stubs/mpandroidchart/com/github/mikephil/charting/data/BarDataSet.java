// Stand-in for the MPAndroidChart 2.x chart library (not served by Maven Central): keeps what it is
// given and draws nothing; styling calls are accepted and ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
    }
}
