/*
 * Sizes the image so its height is four thirds of the measured width.
 */
package student.gotoschool.com.pad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A book cover: as high as four thirds of its width.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's height constraint is ignored. Integer division rounds down: a width of 300
        // gives 400, and a width of 301 gives 401.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 4 / 3);
    }
}
