package student.gotoschool.com.pad.generated.callback;

import android.view.View;

/**
 * A click listener that tells its binding which bound view was clicked, as data binding
 * generates it for lambda click expressions.
 */
public final class ClickHandler implements View.OnClickListener {

    private final ClickListener listener;

    private final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface ClickListener {
        void onClick(int sourceId, View view);
    }
}
