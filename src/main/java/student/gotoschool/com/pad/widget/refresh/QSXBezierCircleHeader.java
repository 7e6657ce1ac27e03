package student.gotoschool.com.pad.widget.refresh;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a spinner shown while a list refreshes.
 */
public class QSXBezierCircleHeader extends ProgressBar implements RefreshHeader {

    public QSXBezierCircleHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
