package app.jobs;

import jobpost.PrivateJobResponse;
import jobpost.SubPostResponse;

import r9.b_2;

import t9.c_2;
import t9.e_2;
import t9.i_2;
import t9.o_2;
import t9.t_2;

public interface ApiService {

    @e_2
    @o_2("getJobs")
    public b_2<jobpost.JobPostResponse> getJobsByState(
            @i_2("X-API-KEY") String apiKey,
            @c_2("stateID") int stateId,
            @c_2("limit") int offset);

    @e_2
    @o_2("getAdmitCard")
    public b_2<admitcard.AdmitCardResponse> getAdmitCard(
            @i_2("X-API-KEY") String apiKey,
            @c_2("limit") int limit);

    @e_2
    @o_2("getsubpostbyPost")
    public b_2<SubPostResponse> getSubPostByPost(
            @i_2("X-API-KEY") String apiKey,
            @c_2("postID") int postID);

    @e_2
    @o_2("getImportantNotes")
    public b_2<notes.ImportantNotesResponse> getImportantNotes(
            @i_2("X-API-KEY") String apiKey,
            @c_2("limit") int limit);


    @e_2
    @o_2("getJobs")
    public b_2<jobpost.JobPostResponse> getJobsByStateList(
            @i_2("X-API-KEY") String apiKey,
            @c_2("stateID") int stateId,
            @c_2("limit") int offset);

    @t9.f_2("getAllState")
    public b_2<state.StateResponse> getAllStates(
            @i_2("X-API-KEY") String apiKey,
            @t_2("timestemp") long time
    );

    @t9.f_2("getAllQualification")
    public b_2<qualification.QualificationResponse> getAllQualifications(
            @i_2("X-API-KEY") String apiKey,
            @t_2("timestemp") long time
    );


    @e_2
    @o_2("getAffair")
    public b_2<affair.AffairResponse> getAffairs(
            @i_2("X-API-KEY") String apiKey,
            @c_2("limit") int limit
    );

    @e_2
    @o_2("getJobs")
    public b_2<jobpost.JobPostResponse> getJobsByQualificationId(
            @i_2("X-API-KEY") String apiKey,
            @c_2("qualificationID") String qualificationId,
            @c_2("limit") int limit);

    @t9.f_2("categorylist")
    public b_2<category.CategoryResponse> getCategoryList(
            @i_2("X-API-KEY") String apiKey,
            @t_2("timestemp") long time);

    @t9.f_2("getVersion")
    public b_2<version.VersionResponse> getVersion(
            @i_2("X-API-KEY") String apiKey,
            @t_2("timestemp") long time);




    @e_2
    @o_2("getJobs")
    public b_2<jobpost.JobPostResponse> getJobsByStateAndQualification(
            @i_2("X-API-KEY") String apiKey,
            @c_2("stateID") int stateId,
            @c_2("qualificationID") int qualificationID,
            @c_2("limit") int limit);


    @e_2
    @o_2("getPrivateJob")
    public b_2<PrivateJobResponse> getPrivateJobs(
            @i_2("X-API-KEY") String apiKey,
            @c_2("limit") int limit);


    @e_2
    @o_2("getRelated")
    public b_2<jobpost.JobPostResponse> getRelatedJobs(
            @i_2("X-API-KEY") String apiKey,
            @c_2("post_id") int postID);

    @e_2
    @o_2("getJobs")
    public b_2<jobpost.JobPostResponse> getJobsByCategory(
            @i_2("X-API-KEY") String apiKey,
            @c_2("categoryID") String categoryID,
            @c_2("stateID") int stateId,
            @c_2("limit") int limit);

}
