package student.gotoschool.com.pad.sonic;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * The app's side of a Sonic session: the page tells it when it has finished and asks it for
 * resources; the WebView loads the page itself.
 */
public class SonicSessionClientImpl extends SonicSessionClient {
}
