/*
 * Every call here posts url-encoded form fields and emits the raw reply as one String, leaving
 * parsing to the caller. The paper calls are keyed by paperId, and the listen calls by phaseId or
 * questionId.
 */
package student.gotoschool.com.pad.api.service;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Homework papers, their questions and answers, and the click-read tasks.
 */
public interface PaperApi {

    @FormUrlEncoded
    @POST("api/paper/details")
    Observable<String> getPaperDetails(@Field("paperId") String paperId);

    /**
     * The user id is posted under the form name id, while token travels in its own field. answers
     * is one string that the caller must already have encoded.
     */
    @FormUrlEncoded
    @POST("api/paper/save")
    Observable<String> saveQuestions(@Field("token") String token, @Field("paperId") String paperId,
                                     @Field("id") String userId, @Field("answers") String answers);

    @FormUrlEncoded
    @POST("api/paper/answers")
    Observable<String> getAnswerDetails(@Field("id") String id, @Field("paperId") String paperId);

    /**
     * Here type is sent as a String, while getPaperListen and getPaperQuestion send it as an int.
     */
    @FormUrlEncoded
    @POST("api/paper/list")
    Observable<String> getPaper(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/paper/listen")
    Observable<String> getPaperListen(@Field("id") String id, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/paper/question")
    Observable<String> getPaperQuestion(@Field("id") String id, @Field("type") int type);

    /**
     * Posts id, classId and type together in one form.
     */
    @FormUrlEncoded
    @POST("api/paper/all")
    Observable<String> findAllPapers(@Field("id") String id, @Field("classId") String classId, @Field("type") String type);

    /**
     * Besides id and paperId, this call needs a questionId.
     */
    @FormUrlEncoded
    @POST("api/listen/answers")
    Observable<String> getAnswerListenDetails(@Field("id") String id, @Field("paperId") String paperId,
                                              @Field("questionId") String questionId);

    @FormUrlEncoded
    @POST("api/listen/details")
    Observable<String> getPaperListenDetails(@Field("phaseId") String phaseId);

    /**
     * The first argument is posted under the form name bookLessonId, whatever the caller passes
     * into it.
     */
    @FormUrlEncoded
    @POST("api/listen/content")
    Observable<String> getStudyContent(@Field("bookLessonId") String userId, @Field("phaseId") String phaseId);
}
