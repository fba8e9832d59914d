/*
 * Sizes a TextureView to a requested width-to-height ratio. setAspectRatio stores the ratio and
 * asks for a new layout; onMeasure then shrinks one side of the parent-given size so the result
 * keeps that ratio, or uses the full size while either ratio term is zero.
 */
package com.valdalor.videoreverse.features.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView( Context context) {
        this(context, null);
    }

    public AutoFitTextureView( Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zero is accepted and turns the ratio off; negative values throw before any state changes.
     */
    public void setAspectRatio(int width, int height) {
        if(width >= 0 && height >= 0) {
            this.mRatioWidth = width;
            this.mRatioHeight = height;
            this.requestLayout();
        } else {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(this.mRatioWidth != 0 && this.mRatioHeight != 0) {
            // The full width is kept when width is the tighter side. Ratio 16:9 in 1080x1920 gives
            // 1920*16/9 = 3413; 1080 is smaller, so the height becomes 1080*9/16 = 607 with
            // integer division.
            if(width < height * this.mRatioWidth / this.mRatioHeight) {
                this.setMeasuredDimension(width, width * this.mRatioHeight / this.mRatioWidth);
            } else {
                this.setMeasuredDimension(height * this.mRatioWidth / this.mRatioHeight, height);
            }
        } else {
            this.setMeasuredDimension(width, height);
        }

    }
}
