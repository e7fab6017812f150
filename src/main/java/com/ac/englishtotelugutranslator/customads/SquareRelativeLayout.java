/*
 * RelativeLayout that makes itself square, sized to the smaller of the width and height it would
 * otherwise measure.
 */
package com.ac.englishtotelugutranslator.customads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass finds the natural size; the second forces both sides to exactly the
        // smaller one, so 300 by 200 becomes 200 by 200, and the children are measured again at
        // that size.
        final int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

}
