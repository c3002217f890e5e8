/*
 * Holds the server endpoint URLs the app calls, each built by appending a path to one base
 * address. BASE_URL comes from the system property school.server and falls back to a fixed
 * default. Every other field is concatenated from it once, during static initialization in
 * declaration order, so the derived strings keep the base they saw at class load. Reassigning
 * BASE_URL later only affects code that concatenates it at call time.
 */
package com.zl.mapschoolteacher.utils;

public class HttpUrlConfig {

    /**
     * BASE_URL is non-final and can be reassigned, but the fields below already hold its
     * class-load value. It must stay declared first, because a field declared above it would read
     * null and build paths starting with the text null.
     */
    public static  String BASE_URL = System.getProperty("school.server", "https://api.teacherapp.example");
    /**
     * This is the same address ACRAReportSender builds for itself. This constant and
     * saveAppInfoUrl are final, unlike the rest, so they cannot be repointed.
     */
    public static final String APPErrorUploadUrl = BASE_URL + "/app/errorUp";
    public final static String saveAppInfoUrl = BASE_URL + "/app/saveAppInfo";

    public static String SENDVERCODERRRR = BASE_URL + "/account/valiCodeForUserFind.action";
    public static String DOWNLOADAPKURL = BASE_URL+"/download/mapTeacher.apk";
    public static String GERTCODE = BASE_URL+"/version/query.action";
    public static String READMSG = BASE_URL+"/message/readMsg.action";
    public static  String PWDTOWE = BASE_URL+"/account/saveUserFind.action";
    public static  String LOGACTIVTY = BASE_URL+"/account/tlogin.action";
    /**
     * UPLOADAVATAR and MESAGEPUBLISHUPLOADFILE resolve to the same /uploadFile.do address, so
     * avatar uploads and message photo uploads go to one endpoint.
     */
    public static  String UPLOADAVATAR = BASE_URL+"/uploadFile.do";
    public static  String HEADBINGID = BASE_URL+"/account/saveAvatar.action";
    public static  String TEACHERMESSAGE = BASE_URL+"/account/getTeacher.action";
    public static  String SHARESESE = BASE_URL+"/share/agree.action";
    public static  String SCHEDULE = BASE_URL+"/course/getSchedule.action";
    /**
     * For example, with school.server unset this is the default base followed by
     * /attend/queryClaAttend.action; if the property names another host before class load, only
     * the base part changes.
     */
    public static  String CLASS_KAOQIN = BASE_URL+"/attend/queryClaAttend.action";
    public static  String SAVE_CLASS_KAOQIN = BASE_URL+"/attend/saveClassAttend.action";
    public static  String CLASSSCIRCLEHAR = BASE_URL+"/share/query.action";
    public static  String OBTAINDAYCHECK = BASE_URL+"/attend/queryClassSchAttend.action";
    public static  String SAVE_SCHOOL_KAOQIN = BASE_URL+"/attend/saveSchoolAttend.action";
    /**
     * SAVE_ALL_SCHOOL_KAOQIN and SAVEALLSCHOOLATTEND below are equal strings, so either one
     * reaches the whole-school attendance save.
     */
    public static  String SAVE_ALL_SCHOOL_KAOQIN = BASE_URL+"/attend/saveAllSchoolAttend.action";
    public static  String EVALUA_SAVE = BASE_URL+"/evalua/save.action";
    //消息发布
    public static  String MESAGESCHEDULE = BASE_URL+"/message/query.action";//消息发布查询
    public static  String MESAGEPUBLISH = BASE_URL+"/message/save.action";//班级消息发布保存
    public static  String MESAGEPUBLISHUPLOADFILE = BASE_URL+"/uploadFile.do";//班级消息发布保存上传照片
    //消息发布结束
    //评价
    public static  String getQuotaTags = BASE_URL+"/evalua/getQuotaTags.action";//获取老师评价一级指标标签
    //评价结束
    public static  String MESABOOKSGET = BASE_URL+"/course/query.action";//获取教材和课程

    public static  String GETGRADECHARTS = BASE_URL+"/chart/getGradeCharts.action";//查询学生他的班级成绩

    public static  String MESACLASSSLISTVIEW = BASE_URL+"/message/getMessages.action";//查询班级消息通知
    public static  String CATEGORY_CONTACTS = BASE_URL+"/category/contacts.action";

    public static  String MYEVALUATERECORD = BASE_URL+"/evalua/getTeacherEvas.action";//我的评价记录
    public static  String GETCLASSSTUDSANDTEACHERS = BASE_URL+"/account/getClassStudsAndTeachers.action";//获取班级学生和老师信息
    public static  String GETTEACHERRECORDS = BASE_URL+"/record/getTeacherRecords.action";//获取教师纪事
    public static  String GETCLASSTALLY = BASE_URL+"/evalua/getClassTally.action";//老师我的班级查询各项评价指标分
    public static  String MARK_QUERY = BASE_URL+"/mark/query.action";//考试成绩列表
    public static  String GETCLASSSTUDS = BASE_URL+"/account/getClassStuds.action";//获取班级学生信息
    public static  String CAPTURE = BASE_URL+"/account/getStudInfo.action";//根据学生编码获取学生信息
    public static  String GRADECLASS = BASE_URL+"/grade/getGradeClasses.action";//班级信息查询

    public static  String SAVESECURITY = BASE_URL+"/account/saveSecurity.action";
    public static  String MESSAGEDELETE = BASE_URL+"/message/delMsg.action";//班级班主任/老师发布的消息删除


    public static  String GETSCHOOLSTUDSBYNAME = BASE_URL+"/account/getSchoolStudsByName.action";//学校的搜索
    public static  String PUSH = BASE_URL+"/attend/push.action";//给家长推送
    public static  String SAVEALLSCHOOLATTEND = BASE_URL+"/attend/saveAllSchoolAttend.action";//全校考勤
    public static  String GETSTUDACHIEVE = BASE_URL+"/evalua/getStudAchieve.action";//评价列表
    public static  String GETSTUDITALITEMS  = BASE_URL+"/evalua/getStudItalItems.action";//【首页】出勒
    public static  String NEWS_LIST = BASE_URL+"/news/list.action";//新闻列表
    public static  String HELP_LIST = BASE_URL+"/news/helpList.action";//帮助列表
    public static  String SAVETEACHERDATA = BASE_URL+"/account/saveTeacherData.action";//保存老师信息

    public static String GETTEACHERRECORDSBYPAGE = BASE_URL+"/record/getTeacherRecordsByPage.action";
    public static String QUERYSCHOOLTIME = BASE_URL+"/routine/query.action";

    /**
     * Unlike most paths here, this one and the two /app paths below have no .action suffix, and
     * the strings are sent exactly as built.
     */
    public static String GETNOBINDCLASSSTUDS = BASE_URL+"/account/getNoBindClassStuds";

    public static String UseTime = BASE_URL+"/app/useTime";
    public static String LoginInfo = BASE_URL+"/app/loginInfo";

    public static String getClassGroup = BASE_URL+"/chat/getClassGroup.action";

    public static String getBlackList = BASE_URL+"/chat/blackList.action";
    public static String saveBlackList = BASE_URL+"/chat/saveBlackList.action";

    public static String getAllQuotaTags = BASE_URL+"/evalua/getAllQuotaTags.action";

    public static String evalueQuery = BASE_URL+"/evalua/evalueQuery.action";

    public static String getClassEvaluaInfo = BASE_URL+"/evalua/getClassEvaluaInfo.action";

    public static String saveUserWarn = BASE_URL+"/account/saveUserWarn.action";

    public static String getUserWarn = BASE_URL+"/account/getUserWarn.action";

    /**
     * The fields from here down follow the same pattern: plain public static strings that can each
     * be reassigned on their own, each fixed at its class-load value of BASE_URL unless set again.
     */
    public static String getBanner = BASE_URL+"/banner/getBanner.action";

    public static String getTodayTeacherTask = BASE_URL+"/evalua/getTodayTeacherTask.action";

    public static String userHallHonor = BASE_URL+"/hall/userHallHonor.action";
}
