package student.gotoschool.com.pad.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import student.gotoschool.com.pad.R;

/**
 * Builds the server's services. Every service method answers the response body as a String, which
 * the callers parse. The server's address is the setting R.string.server_url.
 */
public class RetrofitClient {

    private static String baseUrl;

    /** The built clients, without and with retries; built again when the address changes. */
    private static final Retrofit[] retrofits = new Retrofit[2];

    public static synchronized void init(Context context) {
        String url = context.getString(R.string.server_url);
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            retrofits[0] = null;
            retrofits[1] = null;
        }
    }

    public static <T> T getService(Class<T> service) {
        return getService(service, true);
    }

    /**
     * @param retry whether a request is sent again after a failed connection
     */
    public static synchronized <T> T getService(Class<T> service, boolean retry) {
        int index = retry ? 1 : 0;
        if (retrofits[index] == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry)
                    .build();
            retrofits[index] = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofits[index].create(service);
    }
}
