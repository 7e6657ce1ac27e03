/*
 * Declares Retrofit form posts that change the password, fetch the profile and study records, and
 * check for a new version. Every reply comes back as a raw String.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("api/user/password")
    Observable<String> editPassword(@Field("token") String token, @Field("id") String id, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/info")
    Observable<String> getUserInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/user/records")
    Observable<String> getStudyRecord(@Field("token") String token, @Field("type") String type);

    /**
     * This is the only call here with no token; it sends just the platform.
     */
    @FormUrlEncoded
    @POST("api/version")
    Observable<String> checkUpdate(@Field("platform") String platform);
}
