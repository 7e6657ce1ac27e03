/*
 * Declares Retrofit calls that change the student's profile. One post updates the name, English
 * name, sex and birthday together, one multipart call uploads the avatar, and four more each send
 * a single value. Every call takes the session token and emits the raw reply as a String.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserInfoApi {

    /**
     * All four profile fields go in one request. PersonActivity sends the unchanged birthday back
     * through it.
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<String> updateProfile(@Field("token") String token, @Field("username") String username,
                                     @Field("englishName") String englishName, @Field("sex") String sex,
                                     @Field("birthday") String birthday);

    /**
     * This is the only multipart call here. The avatar part's form name is set where the part is
     * built, and PersonActivity builds it as "avatar".
     */
    @Multipart
    @POST("api/user/avatar")
    Observable<String> updateAvatar(@Part("token") String token, @Part MultipartBody.Part avatar);

    /**
     * The four single-field calls share one shape: the token plus the new text under the field
     * name value. The path alone picks which field changes.
     */
    @FormUrlEncoded
    @POST("api/user/username")
    Observable<String> updateUsername(@Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("api/user/englishName")
    Observable<String> updateEnglishName(@Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("api/user/birthday")
    Observable<String> updateBirthday(@Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("api/user/sex")
    Observable<String> updateSex(@Field("token") String token, @Field("value") String value);
}
