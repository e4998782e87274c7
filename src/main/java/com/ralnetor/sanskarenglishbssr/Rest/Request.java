/*
 * Declares the Retrofit calls the screens make. Every one posts a form-encoded body to the same
 * relative path api, resolved against ApiClient's base URL, and Gson maps the reply JSON onto the
 * return type. The action field picks the operation, and the other fields carry ids and filters as
 * strings. Each method only builds a Call, which the caller must execute or enqueue.
 */
package com.ralnetor.sanskarenglishbssr.Rest;

import com.ralnetor.sanskarenglishbssr.admin.model.AdminBatchBean;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminBranchBean;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminClassBean;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminGetStudentTotalData;
import com.ralnetor.sanskarenglishbssr.admin.model.AdminSectionBean;
import com.ralnetor.sanskarenglishbssr.admin.model.StatusWiseStudent;
import com.ralnetor.sanskarenglishbssr.model.Noticeboard;
import com.ralnetor.sanskarenglishbssr.model.StudentDetails;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's one endpoint; the action field names what is asked.
 */
public interface Request {

    /**
     * cid is the client id. The reply's branchid is what the dashboard later sends as branchid for
     * totals.
     */
    @FormUrlEncoded
    @POST("api")
    Call<AdminBatchBean> getAdminBatch(@Field("action") String action, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("api")
    Call<AdminClassBean> getAdminClass(@Field("action") String action, @Field("batchid") String batchid);

    @FormUrlEncoded
    @POST("api")
    Call<AdminSectionBean> getAdminSection(@Field("action") String action, @Field("batchid") String batchid,
                                           @Field("classid") String classid);

    /**
     * Tests show classid and sectionid sent as "0" until a class or section is picked, and date as
     * month-day-year without padding, e.g. 3-5-2026.
     */
    @FormUrlEncoded
    @POST("api")
    Call<AdminGetStudentTotalData> getAdminStudentTotalData(@Field("action") String action, @Field("cid") String cid,
                                                            @Field("branchid") String branchid, @Field("batchid") String batchid,
                                                            @Field("classid") String classid, @Field("sectionid") String sectionid,
                                                            @Field("date") String date);

    /**
     * Takes the same filters as the totals call, plus status, the code of the tapped category.
     */
    @FormUrlEncoded
    @POST("api")
    Call<StatusWiseStudent> getAdminStudentIndexList(@Field("action") String action, @Field("cid") String cid,
                                                     @Field("branchid") String branchid, @Field("batchid") String batchid,
                                                     @Field("classid") String classid, @Field("sectionid") String sectionid,
                                                     @Field("date") String date, @Field("status") String status);

    @FormUrlEncoded
    @POST("api")
    Call<StudentDetails> getStudentDetails(@Field("action") String action, @Field("studentid") String studentid);

    /**
     * The reply only carries a status, so it reuses AdminBranchBean.
     */
    @FormUrlEncoded
    @POST("api")
    Call<AdminBranchBean> sendNotificationAdmin(@Field("action") String action, @Field("cid") String cid,
                                                @Field("title") String title, @Field("message") String message,
                                                @Field("type") String type);

    @FormUrlEncoded
    @POST("api")
    Call<Noticeboard> loadNoticeAdmin(@Field("action") String action, @Field("cid") String cid);
}
