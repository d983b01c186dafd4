/*
 * Wraps an ImageView inflated from view_circle_image and starts avatar loads for it. A null or
 * empty URL falls back to the default_avatar drawable through a ResAvatarTask, while any other URL
 * runs a UserAvatarTask at size 300. toCircleBitmap crops a bitmap to a circle and surrounds it
 * with a white ring borderWidth pixels wide. The inner ImageView exists only after onFinishInflate
 * has run.
 */
package com.calridex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calridex.R;

import unnamed.ResAvatarTask;
import unnamed.UserAvatarTask;

public class CircleImageView extends FrameLayout {

    /**
     * Found in onFinishInflate, so it is null before inflation completes and getImageView returns
     * null until then.
     */
    private ImageView imageView;

    /**
     * Ring thickness in pixels added on every side by toCircleBitmap. A change affects only later
     * calls.
     */
    private int borderWidth = 8;

    public CircleImageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_circle_image, this, true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_circle_image, this, true);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_circle_image, this, true);
    }

    public static ImageView getImageView(CircleImageView circleImageView) {
        return circleImageView.imageView;
    }

    /**
     * The circle is centred at (radius, radius), so it exactly fills a square of side 2 * radius
     * from the canvas origin.
     */
    private void drawCircleBackground(Canvas canvas, int radius, int color) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setColor(color);
        //画圆形背景
        canvas.drawCircle(radius, radius, radius, mPaint);
    }

    /**
     * 将图片裁剪为圆形，并加上白色边框
     */
    public Bitmap toCircleBitmap(Bitmap bmp) {
        Bitmap dstCircle = null;
        if (bmp == null) {
            return dstCircle;
        }
        try {
            // Radius is half the shorter side, so the crop fits inside the source. For example, a
            // 300x200 bitmap gives 100.
            int radius = bmp.getWidth() < bmp.getHeight() ? bmp.getWidth() >> 1 : bmp.getHeight() >> 1;
            //画圆形的
            Bitmap circleBitmap = Bitmap.createBitmap(radius << 1, radius << 1, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(circleBitmap);
            mCanvas.drawARGB(0, 0, 0, 0);
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            // This opaque disc is the mask: with SRC_IN below, bitmap pixels survive only where it
            // was drawn.
            mCanvas.drawCircle(radius, radius, radius, mPaint);
            // Source and destination are the same top-left square, so the crop is not centred: for
            // 300x200, columns 0 to 199 are used.
            Rect rect = new Rect(0, 0, radius << 1, radius << 1);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            mCanvas.drawBitmap(bmp, rect, rect, mPaint);

            int circleWidth = radius * 2 + borderWidth * 2;
            int circleHeight = radius * 2 + borderWidth * 2;
            dstCircle = Bitmap.createBitmap(circleWidth, circleHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvas2 = new Canvas(dstCircle);
            mCanvas2.drawARGB(0, 0, 0, 0);
            // With radius 100 and border 8 the output is 216 pixels square. This white disc of
            // radius 108 fills it, and the 200-pixel circle drawn at offset 8 leaves an 8-pixel
            // white ring.
            drawCircleBackground(mCanvas2, radius + borderWidth, Color.WHITE);
            mCanvas2.drawBitmap(circleBitmap, borderWidth, borderWidth, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return dstCircle;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * 加载本地图片
     */
    public void loadResourceImage(int resource, int size) {
        new ResAvatarTask(this, resource, size).execute();
    }

    /**
     * 网络加载图片
     */
    public void loadImage(String url) {
        boolean isUserAvatar = true;
        loadImageOrDefault(url, isUserAvatar);
    }

    public void loadImageAsync(final String url, int size, boolean isUserAvatar) {
        new UserAvatarTask(this, isUserAvatar, url, size).execute();
    }

    public void loadImageOrDefault(final String url, boolean isUserAvatar) {
        // A null or empty URL shows the bundled default avatar instead of starting a network task.
        if ((url == null) || "".equals(url)) {
            loadAvatarResource(R.drawable.default_avatar);
        } else {
            loadImageAsync(url, 300, isUserAvatar);
        }
    }

    /* 加载本地资源图片 */
    public void loadAvatarResource(int resource) {
        loadResourceImage(resource, 300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (ImageView)findViewById(R.id.image);

    }

}
