/*
 * Rotates a view between two angles in a short animation, setting the view's rotation on each
 * animation frame; one static method does all the work and keeps no state between calls.
 */
package student.gotoschool.com.pad.util;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * <b>功能：</b>AnimUtil<br>
 */
public class AnimUtil {

    /**
     * 旋转动画
     *
     * @param fromDegrees
     * @param toDegrees
     * @param view
     */
    public static void rotate(float fromDegrees, float toDegrees, final View view) {
        // ValueAnimator exists only from API level 11, so on older devices the call does nothing
        // and the view keeps its current rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromDegrees, toDegrees);
            // Runs for 100 ms with deceleration, so the turn starts fast and eases into the final
            // angle.
            valueAnimator.setDuration(100);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float degree = (Float) animation.getAnimatedValue();
                    view.setRotation(degree);
                }
            });
            valueAnimator.start();
        }
    }
}
