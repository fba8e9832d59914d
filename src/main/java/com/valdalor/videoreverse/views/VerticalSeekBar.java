/*
 * Draws a vertical slider and reports a 0 to 100 progress while the user touches or drags it.
 * onSizeChanged must run before drawing or touch handling, because it sets the track ends, stroke
 * widths and thumb rect that both read. A touch moves the thumb's vertical span. onDraw paints the
 * thumb, the faint full track, and the filled part from the bottom up to the thumb. The listener
 * gets the new progress after each move.
 */
package com.valdalor.videoreverse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalSeekBar extends View {

    public interface VerticalSeekBarListener {
        void onProgress(int progress);
    }

    private VerticalSeekBarListener listener;
    private Paint thumbPaint, progressPaint, backgroundPaint;
    private RectF thumbRect;
    private float maxY, minY;
    private int viewWidth;

    public VerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(VerticalSeekBarListener listener) {
        this.listener = listener;
    }

    private void init() {
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#55ffffff"));
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // The track is inset by a quarter of the width at each end; for example, w=40 and h=400
        // give minY=10 and maxY=390.
        float paddingY = w / 4f;
        minY = paddingY;
        maxY = h - paddingY;

        progressPaint.setStrokeWidth(w / 8f);
        backgroundPaint.setStrokeWidth(w / 8f);

        // The thumb starts as a rect w/2 tall at the very bottom, so its centre (h - w/4) sits at
        // maxY and progress starts at 0.
        thumbRect = new RectF(0, h - (w / 2f), w, h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle's radius is a quarter of the thumb's width, i.e. w/4.
        canvas.drawCircle(thumbRect.centerX(), thumbRect.centerY(), thumbRect.width() / 4, thumbPaint);
        canvas.drawLine(viewWidth / 2f, minY, viewWidth / 2f, maxY, backgroundPaint);
        canvas.drawLine(viewWidth / 2f, maxY, viewWidth / 2f, thumbRect.centerY(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                float pos = event.getY();
                // The touch y is clamped to the track, so progress stays within 0 to 100.
                if (pos < minY) pos = minY;
                if (pos > maxY) pos = maxY;
                // Only top and bottom change, so the thumb keeps a height of w/2 centred on the
                // clamped touch.
                thumbRect.top = pos - viewWidth / 4f;
                thumbRect.bottom = pos + viewWidth / 4f;
                updateSeekBarListener();
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every action keeps the move events coming after ACTION_DOWN.
        return true;
    }

    private void updateSeekBarListener() {
        if (listener != null) {
            float length = maxY - minY;
            // Progress grows upward: with minY=10 and maxY=390, a centre at 200 gives
            // (190/380)*100 = 50.
            int progress = (int) (((maxY - thumbRect.centerY()) / length) * 100);
            listener.onProgress(progress);
        }
    }
}
