package student.gotoschool.com.pad.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The tab strip of the paged screens.
 */
public class SSmartTabLayout extends SmartTabLayout {

    public SSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
