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

    public static void init(Context context) {
        baseUrl = context.getString(R.string.server_url);
    }

    public static <T> T getService(Class<T> service) {
        return getService(service, true);
    }

    /**
     * @param retry whether a request is sent again after a failed connection
     */
    public static <T> T getService(Class<T> service, boolean retry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
