/*
 * Declares Retrofit calls for notices, paged news and saving audio or notes. Each one emits the
 * raw reply as a String and leaves the parsing to the caller.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DiscoverApi {

    @FormUrlEncoded
    @POST("api/discover/notices")
    Observable<String> getNotices(@Field("token") String token);

    /**
     * The page number is the only field here, and no token is sent.
     */
    @FormUrlEncoded
    @POST("api/discover/news")
    Observable<String> getNews(@Field("page") int page);

    /**
     * A multipart request carries token, type, text and sort as their own parts beside the file.
     * The file part's form name and filename are set by whoever builds it.
     */
    @Multipart
    @POST("api/discover/saveAudio")
    Observable<String> saveAudio(@Part("token") String token, @Part("type") String type, @Part("text") String text,
                                 @Part("sort") int sort, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("api/discover/saveNote")
    Observable<String> saveNote(@Field("token") String token, @Field("type") String type, @Field("text") String text,
                                @Field("answers") String answers);
}
