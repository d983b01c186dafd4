/*
 * ScrollView without fading edges that intercepts touches only when its own logic and a
 * GestureDetector driven by VerticalScrollDetector both agree.
 */
package com.calridex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.VerticalScrollDetector;

public class ScrollViewTrend extends ScrollView {

    private GestureDetector detector;

    public ScrollViewTrend(Context context, AttributeSet attributes) {
        super(context, attributes);
        initGestureDetector(context);
    }

    private void initGestureDetector(Context context) {
        detector = new GestureDetector(context, new VerticalScrollDetector(this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector sees an event only when super already wants to
        // intercept it.
        return super.onInterceptTouchEvent(ev) && detector.onTouchEvent(ev);
    }
}
