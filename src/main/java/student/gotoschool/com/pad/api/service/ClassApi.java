/*
 * Declares one Retrofit call that posts the session token and a class code as form fields and
 * emits the raw reply as a String.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClassApi {

    @FormUrlEncoded
    @POST("api/class/join")
    Observable<String> joinClass(@Field("token") String token, @Field("code") String code);
}
