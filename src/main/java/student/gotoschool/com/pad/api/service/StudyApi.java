/*
 * Declares Retrofit calls that each emit the raw reply as a String. The first three post with no
 * fields at all, the others post url-encoded forms, and the audio upload posts a multipart body.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The self-study tab: banners, categories, books and their lessons, the student's classes, and
 * the click-read answers and recordings.
 */
public interface StudyApi {

    @POST("api/study/banner")
    Observable<String> getBanner();

    @POST("api/study/category")
    Observable<String> getCategory();

    @POST("api/study/books")
    Observable<String> getBooks();

    @FormUrlEncoded
    @POST("api/study/booklist")
    Observable<String> getBookList(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/study/lessons")
    Observable<String> getBookInfo(@Field("studentId") String studentId, @Field("id") String id);

    /**
     * Both classes calls send the token with id, and classbooks adds classId.
     */
    @FormUrlEncoded
    @POST("api/study/classes")
    Observable<String> getSchoolClass(@Field("id") String id, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/study/classbooks")
    Observable<String> getClassBook(@Field("id") String id, @Field("token") String token, @Field("classId") String classId);

    /**
     * The userId argument goes as id, seconds as time and taskType as type. All of them are
     * strings, and answers must already be encoded by the caller.
     */
    @FormUrlEncoded
    @POST("api/study/submit")
    Observable<String> saveListenQuestions(@Field("id") String userId, @Field("taskId") String taskId,
                                           @Field("time") String seconds, @Field("answers") String answers,
                                           @Field("type") String taskType);

    /**
     * Each recording is tied to its taskId, pageId and index through text parts. The file part's
     * form name and filename are set by the caller.
     */
    @Multipart
    @POST("api/study/audio")
    Observable<String> saveAudio(@Part("id") String userId, @Part("type") String taskType, @Part("taskId") String taskId,
                                 @Part("pageId") String pageId, @Part("index") String index, @Part MultipartBody.Part file);
}
