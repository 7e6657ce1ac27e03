package student.gotoschool.com.pad.sonic;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the Sonic engine, made from the Application.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }
}
