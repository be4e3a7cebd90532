/*
 * Declares the Retrofit endpoints of the job backend, each sending the API key in the X-API-KEY
 * header. POST methods send form-encoded fields and GET methods send a timestemp query value; each
 * call returns an unexecuted Call whose body Gson parses into the named response type. Several
 * methods share the getJobs endpoint and differ only in which filter fields they send.
 */
package app.jobs;

import privatejob.PrivateJobResponse;
import jobpost.SubPostResponse;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The value passed as offset is sent in the form field named limit.
     */
    @FormUrlEncoded
    @POST("getJobs")
    public Call<jobpost.JobPostResponse> getJobsByState(
            @Header("X-API-KEY") String apiKey,
            @Field("stateID") int stateId,
            @Field("limit") int offset);

    /**
     * The limit field is sent as given, with no check on its range.
     */
    @FormUrlEncoded
    @POST("getAdmitCard")
    public Call<admitcard.AdmitCardResponse> getAdmitCard(
            @Header("X-API-KEY") String apiKey,
            @Field("limit") int limit);

    /**
     * Sends the parent post ID in the postID field and returns its sub-posts.
     */
    @FormUrlEncoded
    @POST("getsubpostbyPost")
    public Call<SubPostResponse> getSubPostByPost(
            @Header("X-API-KEY") String apiKey,
            @Field("postID") int postID);

    @FormUrlEncoded
    @POST("getImportantNotes")
    public Call<notes.ImportantNotesResponse> getImportantNotes(
            @Header("X-API-KEY") String apiKey,
            @Field("limit") int limit);


    /**
     * Sends the same endpoint and fields as getJobsByState, so both produce identical requests.
     */
    @FormUrlEncoded
    @POST("getJobs")
    public Call<jobpost.JobPostResponse> getJobsByStateList(
            @Header("X-API-KEY") String apiKey,
            @Field("stateID") int stateId,
            @Field("limit") int offset);

    /**
     * The time value goes into the URL query, so requests with different values have different
     * URLs and get separate entries in the OkHttp response cache.
     */
    @GET("getAllState")
    public Call<state.StateResponse> getAllStates(
            @Header("X-API-KEY") String apiKey,
            @Query("timestemp") long time
    );

    @GET("getAllQualification")
    public Call<qualification.QualificationResponse> getAllQualifications(
            @Header("X-API-KEY") String apiKey,
            @Query("timestemp") long time
    );


    @FormUrlEncoded
    @POST("getAffair")
    public Call<affair.AffairResponse> getAffairs(
            @Header("X-API-KEY") String apiKey,
            @Field("limit") int limit
    );

    /**
     * Here qualificationID is sent as a String, while getJobsByStateAndQualification sends it as
     * an int.
     */
    @FormUrlEncoded
    @POST("getJobs")
    public Call<jobpost.JobPostResponse> getJobsByQualificationId(
            @Header("X-API-KEY") String apiKey,
            @Field("qualificationID") String qualificationId,
            @Field("limit") int limit);

    @GET("categorylist")
    public Call<category.CategoryResponse> getCategoryList(
            @Header("X-API-KEY") String apiKey,
            @Query("timestemp") long time);

    @GET("getVersion")
    public Call<appinfo.AppVersionResponse> getVersion(
            @Header("X-API-KEY") String apiKey,
            @Query("timestemp") long time);




    /**
     * Sends both filters plus limit to getJobs in a single request.
     */
    @FormUrlEncoded
    @POST("getJobs")
    public Call<jobpost.JobPostResponse> getJobsByStateAndQualification(
            @Header("X-API-KEY") String apiKey,
            @Field("stateID") int stateId,
            @Field("qualificationID") int qualificationID,
            @Field("limit") int limit);


    @FormUrlEncoded
    @POST("getPrivateJob")
    public Call<PrivateJobResponse> getPrivateJobs(
            @Header("X-API-KEY") String apiKey,
            @Field("limit") int limit);


    /**
     * This endpoint names the field post_id, unlike postID in getSubPostByPost.
     */
    @FormUrlEncoded
    @POST("getRelated")
    public Call<jobpost.JobPostResponse> getRelatedJobs(
            @Header("X-API-KEY") String apiKey,
            @Field("post_id") int postID);

    /**
     * Combines a String category ID with an int state ID and a limit.
     */
    @FormUrlEncoded
    @POST("getJobs")
    public Call<jobpost.JobPostResponse> getJobsByCategory(
            @Header("X-API-KEY") String apiKey,
            @Field("categoryID") String categoryID,
            @Field("stateID") int stateId,
            @Field("limit") int limit);

}
