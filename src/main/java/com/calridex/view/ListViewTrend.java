/*
 * ListView that measures tall enough for all its rows instead of the height it was offered.
 */
package com.calridex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewTrend extends ListView {

    public ListViewTrend(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted by 2 because a measure spec's top bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
