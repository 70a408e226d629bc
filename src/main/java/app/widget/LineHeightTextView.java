/*
 * TextView that, whenever a text appearance is set, reads a line height from that appearance style
 * and applies it, unless a theme attribute turns this off. resolveFirstDimension tries the given
 * style indices in order and stops at the first non-negative dimension, following theme attribute
 * references.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

/**
 * TextView that applies the line height set in its text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {

    // Returns the first non-negative dimension among the given indices, resolving theme attributes.
    public static int resolveFirstDimension(Context context, TypedArray styledAttributes, int... resIds) {
        // -1 means none found; an empty index list, or indices with no dimension, returns -1.
        int result = -1;
        for (int i = 0; i < resIds.length && result < 0; i++) {
            final int resId = resIds[i];

            TypedValue tv = new TypedValue();
            // A TYPE_ATTRIBUTE value points to a theme attribute whose id is in tv.data, so the
            // dimension is read from the theme.
            if (styledAttributes.getValue(resId, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray contextAttr = context.getTheme().obtainStyledAttributes(new int[]{tv.data});

                result = contextAttr.getDimensionPixelSize(0, -1);

                contextAttr.recycle();
            }
            else {
                result = styledAttributes.getDimensionPixelSize(resId, -1);
            }
        }
        return result;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The superclass applies the appearance first, so the line height set below overrides
        // anything it set.
        super.setTextAppearance(context, resId);
        // theme attribute that turns applying the line height on or off
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);

            // Index 1 is tried first and index 2 only if 1 gives no dimension.
            int lineHeight = resolveFirstDimension(getContext(), styledAttributes, 1, 2);

            styledAttributes.recycle();

            // A negative result leaves the current line height untouched.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
