// Stand-in for the MPAndroidChart 2.x chart library (not served by Maven Central): keeps what it is
// given and draws nothing; styling calls are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private String description;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void clear() {
        data = null;
        highlighted = null;
    }

    public boolean valuesToHighlight() {
        return highlighted != null;
    }

    public void animateY(int durationMillis) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    /**
     * What a tap on a bar or slice does: highlights the entry at h and tells the listener.
     */
    public void highlightTouch(Highlight h) {
        Entry e = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
        highlighted = e == null ? null : h;
        if (listener == null) {
            return;
        }
        if (e == null) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(e, h.getDataSetIndex(), h);
        }
    }
}
