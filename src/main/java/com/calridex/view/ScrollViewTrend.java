package com.calridex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ScrollView;

import unnamed.HorizontalScrollDetector;

public class ScrollViewTrend extends ScrollView {

    public ScrollViewTrend(Context context, AttributeSet attributes) {
        super(context, attributes);
        initGestureDetector(context);
    }

    private void initGestureDetector(Context context) {
        new GestureDetector(context, new HorizontalScrollDetector(this));
        setFadingEdgeLength(0);
    }
}
