/*
 * Adapts an RxJava Consumer of a response body to a listener: accept forwards each received string
 * unchanged to the listener.
 */
package student.gotoschool.com.pad.api;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Receives a request's answer text and hands it to the listener.
 */
public class ResponseCallback<T> implements Consumer<String> {

    private Context context;

    private ResultListener listener;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(String result) throws Exception {
        // setListener must be called before the first value arrives, because a null listener makes
        // this line throw.
        listener.onResult(result);
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
