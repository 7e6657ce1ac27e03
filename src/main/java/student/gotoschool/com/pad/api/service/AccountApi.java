package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * @param type "1" for a login code, "2" for a code to reset the password
     */
    @FormUrlEncoded
    @POST("api/account/sms")
    Observable<String> sendSms(@Field("phone") String phone, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/account/login")
    Observable<String> login(@Field("account") String account, @Field("password") String password);

    /**
     * Logs in with an SMS code; a number the server does not know becomes a new student.
     */
    @FormUrlEncoded
    @POST("api/account/register")
    Observable<String> register(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/account/reset")
    Observable<String> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/account/online")
    Observable<String> reportOnlineTime(@Field("token") String token, @Field("id") String id);
}
