// Stand-in for the MPAndroidChart 2.x chart library (not served by Maven Central): keeps what it is
// given and draws nothing; styling calls are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private String centerText;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }
}
