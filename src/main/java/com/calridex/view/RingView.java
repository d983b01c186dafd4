/*
 * Draws a badge: a red dot with a white count. The count comes from the count XML attribute
 * (default 0) and is changed by setCount, which redraws the view.
 */
package com.calridex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calridex.R;

import unnamed.StyleableAttrs;

public class RingView extends View {

    private Paint paint;
    private int count = 0;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.RING_VIEW);
        count = arr.getInt(R.styleable.RingView_count, 0);
        arr.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawRedDot(Canvas canvas) {
        paint.setColor(Color.RED);
        // Fixed pixel geometry: centre (20, 20) and radius 15, so the view needs about 35 pixels
        // each way.
        canvas.drawCircle(20, 20, 15, paint);
    }

    private void drawCount(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setTextSize(18f);
        paint.setTextAlign(Paint.Align.LEFT);
        // The start x moves left as the text widens so it stays near the dot's centre: 15 for one
        // digit, 10 for two, and 5 for "99+" at 100 and above. A zero or negative count draws
        // nothing.
        if (count > 0 && count < 10) {
            canvas.drawText(String.valueOf(count), 15, 25, paint);
        } else if (count >= 10 && count < 100) {
            canvas.drawText(String.valueOf(count), 10, 25, paint);
        } else if (count >= 100) {
            canvas.drawText("99+", 5, 25, paint);
        }
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count > 0) {
            drawRedDot(canvas);
        }
        drawCount(canvas);
        super.onDraw(canvas);
    }
}
