package com.obtevia.loyalty2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width by an aspect ratio (width / height); 0 keeps the
 * usual size. With height as the dominant measurement the width follows the height instead, and
 * the ratio can be switched off without losing it.
 */
public class AspectRatioImageView extends ImageView {
    private float aspectRatio;
    private boolean aspectRatioEnabled = true;
    /** 0: the width is measured and the height follows; 1: the height is measured and the width follows. */
    private int dominantMeasurement;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatioEnabled(boolean enabled) {
        if (this.aspectRatioEnabled != enabled) {
            this.aspectRatioEnabled = enabled;
            requestLayout();
        }
    }

    /** 0 (width) or 1 (height); any other value is an IllegalArgumentException. */
    public void setDominantMeasurement(int dominantMeasurement) {
        if (dominantMeasurement != 0 && dominantMeasurement != 1) {
            throw new IllegalArgumentException("Invalid measurement type: " + dominantMeasurement);
        }
        if (this.dominantMeasurement != dominantMeasurement) {
            this.dominantMeasurement = dominantMeasurement;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioEnabled && aspectRatio > 0f) {
            if (dominantMeasurement == 1) {
                int height = getMeasuredHeight();
                setMeasuredDimension(Math.round(height * aspectRatio), height);
            } else {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, Math.round(width / aspectRatio));
            }
        }
    }
}
