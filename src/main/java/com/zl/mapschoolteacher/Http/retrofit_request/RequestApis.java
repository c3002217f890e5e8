/*
 * Declares the server calls as a Retrofit service. Each method pairs an HTTP verb and a path,
 * relative to the Retrofit base URL, with the bean type the response body is converted into,
 * returned as an RxJava Observable. Parameters travel almost entirely through @QueryMap, so most
 * POST methods put their fields in the URL query string and send an empty body; only
 * commitReportRemark and commitBehavior send form-encoded bodies. With the standard RxJava call
 * adapter, nothing is sent until the Observable is subscribed, for example by a MyObserver
 * subclass.
 */
package com.zl.mapschoolteacher.Http.retrofit_request;

import com.zl.mapschoolteacher.bean.AcceptGiftBean;
import com.zl.mapschoolteacher.bean.AttendanceBean;
import com.zl.mapschoolteacher.bean.AttendanceClassBean;
import com.zl.mapschoolteacher.bean.AttendancePopListBean;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.BindClassBean;
import com.zl.mapschoolteacher.bean.BindKeyStuBean;
import com.zl.mapschoolteacher.bean.CardFuncBean;
import com.zl.mapschoolteacher.bean.CircleIsNoReadBean;
import com.zl.mapschoolteacher.bean.ClassCircleBean;
import com.zl.mapschoolteacher.bean.ClassCircleReplyBean;
import com.zl.mapschoolteacher.bean.ClassContactsBean;
import com.zl.mapschoolteacher.bean.ClassGroupListBean;
import com.zl.mapschoolteacher.bean.ClassSortBean;
import com.zl.mapschoolteacher.bean.ClassStudentBean;
import com.zl.mapschoolteacher.bean.ClassStudentVo;
import com.zl.mapschoolteacher.bean.ClassWorkBean;
import com.zl.mapschoolteacher.bean.EvaluateHomeworkBean;
import com.zl.mapschoolteacher.bean.ExamTypeBean;
import com.zl.mapschoolteacher.bean.FindTodayCardInfoBean;
import com.zl.mapschoolteacher.bean.GradeClassBean;
import com.zl.mapschoolteacher.bean.HomeWorkClassBean;
import com.zl.mapschoolteacher.bean.ImportCourseBean;
import com.zl.mapschoolteacher.bean.KaoQinRecordListBean;
import com.zl.mapschoolteacher.bean.LoginUserBean;
import com.zl.mapschoolteacher.bean.MasterClassListBean;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.bean.MsgQueryBean;
import com.zl.mapschoolteacher.bean.MyCreditsBean;
import com.zl.mapschoolteacher.bean.QiNiuTokenBean;
import com.zl.mapschoolteacher.bean.QrCodeStudentBean;
import com.zl.mapschoolteacher.bean.QualityReportStaffBean;
import com.zl.mapschoolteacher.bean.RegisterOrLoginBean;
import com.zl.mapschoolteacher.bean.SaveAppInfoBean;
import com.zl.mapschoolteacher.bean.SchoolContactsBean;
import com.zl.mapschoolteacher.bean.SearchStuBean;
import com.zl.mapschoolteacher.bean.SeriveTermBean;
import com.zl.mapschoolteacher.bean.StudentQuaRepBean;
import com.zl.mapschoolteacher.bean.StudentsRankingBean;
import com.zl.mapschoolteacher.bean.StudentsScoreBean;
import com.zl.mapschoolteacher.bean.SummaryRemarkBean;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;
import com.zl.mapschoolteacher.bean.TeacherHonorsBean;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.bean.TermBean;
import com.zl.mapschoolteacher.bean.UnReadBean;
import com.zl.mapschoolteacher.bean.UnbindStudents;
import com.zl.mapschoolteacher.bean.UpdateVersionBean;
import com.zl.mapschoolteacher.bean.WeekAttendanceBean;
import com.zl.mapschoolteacher.entity.dto.Banner;
import com.zl.mapschoolteacher.entity.dto.ClassEvaluateVo;
import com.zl.mapschoolteacher.entity.dto.TeacherTaskBean;
import com.zl.mapschoolteacher.javabean.GrowColumDataBean;
import com.zl.mapschoolteacher.javabean.ScheduleBean;
import com.zl.mapschoolteacher.javabean.SchoolCourseListBean;
import com.zl.mapschoolteacher.javabean.TributeRecordListBean;
import com.zl.mapschoolteacher.javabean.UnreadMsgBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 网络请求处理接口
 * <p>
 * URL规范：
 * 以分类为主,每个分类包含分类前缀;
 * 用/号分割,例如：sys_user/login
 */
public interface RequestApis {

    /*sys_user*/

    @GET("sys_user/tlogin")
    Observable<LoginUserBean> login(@QueryMap Map<String, String> params);

    /**
     * Every map entry becomes one name=value query parameter, which Retrofit URL-encodes because
     * encoded is not set. Retrofit rejects a null key or null value in the map with an
     * IllegalArgumentException when the call is built.
     */
    @GET("sys_user/msgmenu")
    Observable<MsgQueryBean> msgQuery(@QueryMap Map<String, String> params);

    @POST("sys_user/register")
    Observable<RegisterOrLoginBean> register(@QueryMap Map<String, String> params);

    /**
     * The result is parsed as BaseNewBean itself, so no subclass fields reach the caller.
     */
    @GET("sys_user/findPwd")
    Observable<BaseNewBean> findPwd(@QueryMap Map<String, String> params);

    @POST("sys_user/bindClasses")
    Observable<BindClassBean> bindClasses(@QueryMap Map<String, String> params);

    /**
     * A GET that changes server state; like every QueryMap here, its parameters are part of the
     * URL.
     */
    @GET("sys_user/updatePwd")
    Observable<BaseNewBean> updatePwd(@QueryMap Map<String, String> params);

    @POST("sys_user/updateTeacherCourse")
    Observable<BaseNewBean> updateTeacherCourse(@QueryMap Map<String, String> params);

    /**
     * Deletion is also a GET, so nothing in the declaration tells it apart from a read.
     */
    @GET("sys_user/deleteTeacherCourse")
    Observable<BaseNewBean> deleteTeacherCourse(@QueryMap Map<String, String> params);

    @GET("sys_user/getTeacherCourses")
    Observable<TeacherCoursesBean> getTeacherCourses(@QueryMap Map<String, String> params);

    /*消息*/
    @GET("sys_user/mymsg")
    Observable<MsgListBean> getMsgList(@QueryMap Map<String, String> params);

    @GET("sys_user/readstudent")
    Observable<UnreadMsgBean> getReadStudentListInfo(@QueryMap Map<String, String> params);

    @GET("sys_user/getMasterClass")
    Observable<MasterClassListBean> getMasterClass(@QueryMap Map<String, String> params);

    /**
     * Marks a message as read through a GET, and the reply is only a BaseNewBean.
     */
    @GET("sys_user/msgread")
    Observable<BaseNewBean> setMsgRead(@QueryMap Map<String, String> params);

    /*作业*/
    @GET("sys_user/homework")
    Observable<HomeWorkClassBean> getHomeWorkData(@QueryMap Map<String, String> params);

    /*总评*/
    @GET("sys_user/getClassEvaluaInfo")
    Observable<ClassEvaluateVo> getClassEvaluaInfo(@QueryMap Map<String, String> params);

    /*课表*/
    @GET("course_table/schedule")
    Observable<ScheduleBean> getSchedule(@QueryMap Map<String, String> params);

    /*account*/
    @GET("account/setHeadImg")
    Observable<BindKeyStuBean> setHeadImg(@QueryMap Map<String, String> params);

    @GET("account/getTeacher")
    Observable<TeacherInfoBean> getTeacher(@QueryMap Map<String, String> params);

    @GET("account/class_contacts")
    Observable<ClassContactsBean> getClassContacts(@QueryMap Map<String, String> params);

    /**
     * The token is fetched with POST, yet its parameters sit in the query string just like the GET
     * calls.
     */
    @POST("account/qiniuToken")
    Observable<QiNiuTokenBean> getQiNiuToken(@QueryMap Map<String, String> params);

    @GET("account/school_contacts")
    Observable<SchoolContactsBean> getSchoolContacts(@QueryMap Map<String, String> params);

    @POST("account/saveapp")
    Observable<SaveAppInfoBean> saveAppInfo(@QueryMap Map<String, String> params);

    /**
     * The method name does not follow its path, account/bindMobile, so look this call up by its
     * path.
     */
    @POST("account/bindMobile")
    Observable<BaseNewBean> modifyTel(@QueryMap Map<String, String> params);

    /**
     * Relative form of the path that HttpUrlConfig.SEND_MSG holds as a full URL.
     */
    @POST("account/sendVerCode")
    Observable<BaseNewBean> sendVerCode(@QueryMap Map<String, String> params);

    /*card*/
    @GET("sys_user/todaycard")
    Observable<FindTodayCardInfoBean> getTodayCardInfo(@QueryMap Map<String, String> params);

    @GET("sys_user/cardinfo")
    Observable<AttendanceClassBean> getClassAttendaceInfo(@QueryMap Map<String, String> params);

    @GET("sys_user/integralRecords")
    Observable<MyCreditsBean> getIntegralRecords(@QueryMap Map<String, String> params);

    /*task*/
    @GET("teacher_task/getTodayTeacherTask")
    Observable<TeacherTaskBean> getTodayTeacherTask(@QueryMap Map<String, String> params);

    @POST("student/queryClassStus")
    Observable<EvaluateHomeworkBean> getClassHomeworkStus(@QueryMap Map<String, String> params);

    /**
     * getStuInfoByOrcode below uses this same verb and path. The two differ only in the bean the
     * body is converted into, QrCodeStudentBean there and ClassWorkBean here, and in whatever
     * parameters callers put in the map.
     */
    @GET("evaluate/listTransactions")
    Observable<ClassWorkBean> getClassWorkList(@QueryMap Map<String, String> params);

    /* QrCode学生的二维码*/
    @GET("evaluate/listTransactions")
    Observable<QrCodeStudentBean> getStuInfoByOrcode(@QueryMap Map<String, String> params);

    /*course progress*/
    @GET("course/importedScore")
    Observable<ImportCourseBean> getImportCourse(@QueryMap Map<String, String> params);

    @GET("course/getSchCourses")
    Observable<SchoolCourseListBean> getSchCourses(@QueryMap Map<String, String> params);

    /**
     * This call and the three circle calls below all parse into ClassCircleBean, so a change to
     * that bean affects all four.
     */
    @GET("evaluate/listEvas")
    Observable<ClassCircleBean> getTeacherEvas(@QueryMap Map<String, String> params);

    @POST("circle/listClassEvas")
    Observable<ClassCircleBean> getListClassEvas(@QueryMap Map<String, String> params);

    @POST("circle/listEvasByUid")
    Observable<ClassCircleBean> getListEvasByUid(@QueryMap Map<String, String> params);

    @POST("circle/listMailiInfo")
    Observable<ClassCircleBean> getListMailiInfo(@QueryMap Map<String, String> params);

    @GET("circle/getNoRead")
    Observable<CircleIsNoReadBean> getNoRead(@QueryMap Map<String, String> params);

    /**
     * Deletion by GET, with only BaseNewBean in reply.
     */
    @GET("gift/deletegive")
    Observable<BaseNewBean> delGiftById(@QueryMap Map<String, String> params);

    @GET("attend_class/weekAttend")
    Observable<AttendancePopListBean> getWeekAttend(@QueryMap Map<String, String> params);

    /**
     * Sends attendance through a GET to attend_class/send.
     */
    @GET("attend_class/send")
    Observable<BaseNewBean> sendAttendance(@QueryMap Map<String, String> params);

    @POST("attend_student/studentsAttend")
    Observable<AttendanceBean> getStudentsAttend(@QueryMap Map<String, String> params);

    /**
     * getClassStudsNew and getClassStuds hit the same GET path. Only the target type differs:
     * ClassStudentVo here and ClassStudentBean below.
     */
    @GET("student/getClassStuds")
    Observable<ClassStudentVo> getClassStudsNew(@QueryMap Map<String, String> params);
    @GET("student/getClassStuds")
    Observable<ClassStudentBean> getClassStuds(@QueryMap Map<String, String> params);

    @GET("banner/getBanner")
    Observable<Banner> getBanner(@QueryMap Map<String, String> params);

    @POST("message/sendClass")
    Observable<BaseNewBean> sendClassNotice(@Query("class_ids") String[] class_ids, @QueryMap Map<String, String> params);

    /**
     * Uses the same class_ids expansion as sendClassNotice, against message/sendWork.
     */
    @POST("message/sendWork")
    Observable<BaseNewBean> sendHomeWork(@Query("class_ids") String[] class_ids, @QueryMap Map<String, String> params);

    @POST("message/delete")
    Observable<BaseNewBean> deleteMsg(@QueryMap Map<String, String> params);

    //考试类型列表
    @GET("dic/list")
    Observable<ExamTypeBean> getExamTypeList(@QueryMap Map<String, String> params);

    //学生排名
    @GET("student/rank")
    Observable<StudentsRankingBean> getStudentRanking(@QueryMap Map<String, String> params);

    //班级学生成绩
    @GET("score/classStudentsScore")
    Observable<StudentsScoreBean> getClassStudentsScore(@QueryMap Map<String, String> params);

    @POST("circle/queryUnReadReply")
    Observable<UnReadBean> queryUnReadReply(@QueryMap Map<String, String> params);

    @POST("circle/readReply")
    Observable<BaseNewBean> readReply(@QueryMap Map<String, String> params);

    //班级成绩排名
    @GET("grade_class/rank")
    Observable<ClassSortBean> getGradeCharts(@QueryMap Map<String, String> params);

    //学生学期
    @GET("student/getStudentTerms")
    Observable<TermBean> getStudentTerms(@QueryMap Map<String, String> params);

    //周考勤统计
    @POST("attend_student/weekChart")
    Observable<WeekAttendanceBean> getWeekAttendance(@QueryMap Map<String, String> params);

    //家长评语
    @GET("summary_remark/parentRemark")
    Observable<SummaryRemarkBean> getParentRemark(@QueryMap Map<String, String> params);

    /**
     * The map goes into a form-encoded request body. encoded = true tells Retrofit the keys and
     * values are already percent-encoded, so it sends them as given, and a raw "&" or "=" inside a
     * value would split the field apart.
     */
    @FormUrlEncoded
    @POST("summary_remark/saveOrUpdate")
    Observable<BaseNewBean> commitReportRemark(@FieldMap(encoded = true) Map<String, String> params);

    /**
     * A POST whose parameters still travel in the query string; its answer parses into
     * CardFuncBean.
     */
    @POST("circle/hasCardFunc")
    Observable<CardFuncBean> hasCardFunc(@QueryMap Map<String, String> params);

    //是否有关注的学生需要发送报告
    @GET("summary_remark/sendInfo")
    Observable<QualityReportStaffBean> getStudentIsSend(@QueryMap Map<String, String> params);

    /**
     * Teacher and parent remarks both parse into SummaryRemarkBean, and sendStuRemark below sends
     * through a GET.
     */
    @GET("summary_remark/teacherRemark")
    Observable<SummaryRemarkBean> getTeacherRemark(@QueryMap Map<String, String> params);

    @GET("summary_remark/send")
    Observable<BaseNewBean> sendStuRemark(@QueryMap Map<String, String> params);

    @POST("user_guide/serviceTerm")
    Observable<SeriveTermBean> serviceTerm(@QueryMap Map<String, String> params);

    @GET("attend_student/excepRemark")
    Observable<KaoQinRecordListBean> getExcepRemark(@QueryMap Map<String, String> params);

    @GET("gift/teachergifts")
    Observable<TributeRecordListBean> getTeacherGifts(@QueryMap Map<String, String> params);

    @GET("student/findStudent")
    Observable<SearchStuBean> findStudent(@QueryMap Map<String, String> params);

    @GET("gift/teacherNoRead")
    Observable<AcceptGiftBean> teacherNoRead(@QueryMap Map<String, String> params);

    /**
     * Same path as HttpUrlConfig.SET_READ_GIFT, reached here through the Retrofit base instead of
     * BASE_URL.
     */
    @GET("gift/teacherRead")
    Observable<BaseNewBean> setTeacherRead(@QueryMap Map<String, String> params);

    @GET("honor/teacherHonors")
    Observable<TeacherHonorsBean> getTeacherHonors(@QueryMap Map<String, String> params);

    /*student quality report*/
    @GET("grade_class/byschool")
    Observable<GradeClassBean> getGradeClass(@QueryMap Map<String, String> params);

    @GET("student/growTrack")
    Observable<GrowColumDataBean> getGrowTrack(@QueryMap Map<String, String> params);

    @GET("student/report")
    Observable<StudentQuaRepBean> getStudentReport(@QueryMap Map<String, String> params);

    /**
     * Unlike commitBehavior below, which posts a form body with an explicit UTF-8 content type
     * header, commitEva carries its fields in the query string.
     */
    @POST("evaluate/commitEva")
    Observable<BaseNewBean> commitEva(@QueryMap Map<String, String> params);

    //行为上报
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    @POST("evaluate/commitBehavior")
    Observable<BaseNewBean> commitBehavior(@FieldMap Map<String, String> params);

    /**
     * reply returns ClassCircleReplyBean rather than a plain BaseNewBean, so the caller gets
     * parsed reply data back.
     */
    @POST("evaluate/reply")
    Observable<ClassCircleReplyBean> reply(@QueryMap Map<String, String> params);

    @GET("student/getBindInfoByClass")
    Observable<UnbindStudents> getBindInfoByClass(@QueryMap Map<String, String> params);

    @POST("evaluate/commitAward")
    Observable<BaseNewBean> commitAward(@QueryMap Map<String, String> params);

    /**
     * Relative counterpart of HttpUrlConfig.GERTCODE, which adds a ".action" suffix.
     */
    @GET("version/query")
    Observable<UpdateVersionBean> updateVersion(@QueryMap Map<String, String> params);

    /**
     * Not the same route as HttpUrlConfig.getClassGroup, which points at
     * chat/getClassGroup.action.
     */
    @GET("class_group/list")
    Observable<ClassGroupListBean> getClassGroup(@QueryMap Map<String, String> params);
}
