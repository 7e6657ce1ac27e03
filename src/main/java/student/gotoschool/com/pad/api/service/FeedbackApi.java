/*
 * Declares two Retrofit calls to the same feedback path: a form post with text only, and a
 * multipart post that also adds an image.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("api/feedback/submit")
    Observable<String> submitFeedback(@Field("token") String token, @Field("content") String content,
                                      @Field("phone") String phone);

    /**
     * This uses the same path as submitFeedback, but as multipart so that an image part can go
     * along. The image's form name and filename come from how the caller built the part.
     */
    @Multipart
    @POST("api/feedback/submit")
    Observable<String> submitFeedbackWithImage(@Part("token") String token, @Part("content") String content,
                                               @Part("phone") String phone, @Part MultipartBody.Part image);
}
