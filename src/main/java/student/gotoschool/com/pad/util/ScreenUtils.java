/*
 * Converts between dp, sp and pixels, reads screen width and density, and scales layout sizes by a
 * ratio. dpToPx and pxToDp share a static density that is read once from the display metrics of
 * the first context passed in and reused on every later call. spToPx, getDensity and
 * getScreenWidth read the given context's resources on each call instead.
 */
package student.gotoschool.com.pad.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    private static DisplayMetrics displayMetrics;
    private static ArrayList<Object> textWidths;
    /**
     * -1 marks the density as not yet read, since any real density is positive.
     */
    private static float densityScale = -1;

    public static int dpToPx(Context context, float dp) {
        if (densityScale < 0) {
            if (ScreenUtils.displayMetrics == null) {
                getDisplayMetrics(context);
            }
            densityScale = ScreenUtils.displayMetrics.density;
        }
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // cast to 28.
        return (int) (dp * densityScale + 0.5f);
    }

    /**
     * Fills the static metrics from the default display once; later calls return the cached object
     * whatever context is passed.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (ScreenUtils.displayMetrics == null) {
            ScreenUtils.displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(ScreenUtils.displayMetrics);
        }
        return ScreenUtils.displayMetrics;
    }

    public static int pxToDp(Context context, float px) {
        if (densityScale < 0) {
            if (ScreenUtils.displayMetrics == null) {
                getDisplayMetrics(context);
            }
            densityScale = ScreenUtils.displayMetrics.density;
        }
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, cast to 10.
        return (int) (px / densityScale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity follows the user's font size setting, and it is read fresh each call
        // rather than cached like the dp density.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    //宽高和边距均按比例缩放
    public static RelativeLayout.LayoutParams createLayoutParams(double ratio,
                                                                 int width, int height, int marginLeft, int marginTop) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaleBy(width, ratio),
                scaleBy(height, ratio));
        lp.leftMargin = scaleBy(marginLeft, ratio);
        lp.topMargin = scaleBy(marginTop, ratio);
        return lp;
    }

    //density * px / ratio
    @SuppressWarnings("unused")
    public static int scaleWithDensity(int px, Context context, float ratio) {
        return (int) (getDensity(context) * px / ratio);
    }

    //缩放比例：source / ratio
    public static int scaleBy(int source, double ratio) {
        // Divides and truncates toward zero: 100 with ratio 1.5 gives 66.
        return (int) (source / ratio);
    }

    @SuppressWarnings("unused")
    public static int measureTextWidth(TextView textView, String text,
                                       int startIndex, int endIndex) {
        // Measures characters from startIndex up to endIndex with the TextView's paint, and
        // appends each measured width to the static list.
        if (ScreenUtils.textWidths == null) {
            ScreenUtils.textWidths = new ArrayList<Object>();
        }
        Rect bounds = new Rect();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, startIndex, endIndex, bounds);
        int width = bounds.width();
        ScreenUtils.textWidths.add(width);
        return width;
    }

}
