/*
 * Collects the server endpoints as public static strings, each built once during class
 * initialization by appending a path to BASE_URL. BASE_URL is the system property school.server
 * followed by "/map/", or a built-in host when the property is absent. The other fields are
 * concatenated at load time, so assigning a new BASE_URL later leaves them unchanged. They are
 * plain mutable fields, so any code can overwrite one.
 */
package com.zl.mapschoolteacher.Http;

/**
 * 获取服务接口Url
 *
 */
public class HttpUrlConfig {
	public static boolean DEBUG = true;

	/**
	 * These three are bare keys rather than URLs and carry no BASE_URL prefix.
	 */
	public static String CLASS_ROOM_EVALUATE = "classRoomEvaluate";
	public static String MODEL_EVENT_EVALUATE = "modelEventEvaluate";
	public static String SYNTHE_EVALUATE = "syntheticalEvaluate";

	/**
	 * The property is read twice, once to test it and once to build the value. With school.server
	 * set to X, the result is X followed by "/map/".
	 */
	public static String BASE_URL = System.getProperty("school.server") != null ? System.getProperty("school.server") + "/map/" : "http://cloud.school-platform.example/map/";

	/**
	 * Paths from here on start with "/" while BASE_URL already ends with "/", so the joined string
	 * contains "//" right after map. Each entry keeps its path exactly as written.
	 */
	public static String DOWNLOADAPKURL = BASE_URL + "/download/mapTeacher.apk";

	public static String SCHOOL_LIST = BASE_URL + "/access/getSchoolList";

	/**
	 * Some paths end in ".action" and others do not; the suffix is simply part of each stored
	 * string.
	 */
	public static String GERTCODE = BASE_URL + "/version/query.action";
	public static String HELP = BASE_URL + "/news/list.action";

	/* -----------------------------帐号注册部分-------------------------- */
	public static String REGISTER_ACCOUNT = BASE_URL + "/account/registerTeacher";// 注册老师
	/**
	 * RequestApis.sendVerCode declares the same account/sendVerCode path, relative to the Retrofit
	 * base instead of BASE_URL.
	 */
	public static String SEND_MSG = BASE_URL + "/account/sendVerCode";// 发送验证码

	/* -----------------------------文件上传部分-------------------------- */
	public static String UPLOADAVATAR = BASE_URL + "/uploadFile.do";

	/* -----------------------------报告部分-------------------------- */
	public static String SUMMARY_RECORD = BASE_URL + "/summary/save";// 报告记录考勤信息

	/* -----------------------------考勤的相关的接口-------------------------- */
	public static String SAVE_CLASS_KAOQIN = BASE_URL
			+ "/attend/saveClassAttend.action";// 班级考勤
	public static String OBTAINDAYCHECK = BASE_URL + "/attend/queryClassSchAttend.action";// 获取当天的考勤界面

	/* -----------------------------考勤的相关的接口-------------------------- */
	public static String SAVE_SCHOOL_KAOQIN = BASE_URL + "/attend/saveSchoolAttend.action";// 校级班级考勤接口
	public static String SAVE_EXCEP_REMARK = BASE_URL + "/attend/saveExcepRemark";// 保存异常备注信息参数

	/* -----------------------------首页周总的事件-------------------------- */
	public static String EVALUA_SAVE = BASE_URL + "/evalua/save.action";// 周总评价

	/* -----------------------------首页获取班级班级圈总的未读数-------------------------- */
	public static String CIRCLE_UNREAD = BASE_URL + "/share/getNoRead";// 班级圈产看未读数

	/* -----------------------------信息发布和撤销-------------------------- */
	public static String MESAGEPUBLISH = BASE_URL + "/message/save.action";// 提交发布信息
	/**
	 * Resolves to the same URL as UPLOADAVATAR, so media uploads and avatar uploads share one
	 * endpoint.
	 */
	public static String MESAGEPUBLISHUPLOADFILE = BASE_URL + "/uploadFile.do";// 图片，
																				// 语音，
																				// 视频
	public static String GETCLASSTALLY = BASE_URL + "/evalua/getClassTally.action";// 班级的明星评选

	/* -----------------------------大数据的接口-------------------------- */
	public static String CAPTURE = BASE_URL + "/account/getStudInfo.action";// 提交摄像头抓拍之后的二维码

	/* -----------------------------删除已发的通知消息的接口-------------------------- */
	public static String MESSAGEDELETE = BASE_URL + "/message/delMsg.action";// 删除消息

	/* -----------------------------获取学校学生的列表-------------------------- */
	public static String GETSCHOOLSTUDSBYNAME = BASE_URL
			+ "/account/getSchoolStudsByName.action";

	/* -----------------------------考勤推送服务-------------------------- */
	public static String PUSH = BASE_URL + "/attend/push.action";

	/* -----------------------------教师考勤接口-------------------------- */
	public static String SAVEALLSCHOOLATTEND = BASE_URL
			+ "/attend/saveAllSchoolAttend.action"; // 教师考勤接口

	/* -----------------------------获取修改密码，用户协议-------------------------- */
	public static String HELP_LIST = BASE_URL + "/news/helpList.action";

	/* -----------------------------获取学校的作息时间-------------------------- */
	public static String QUERYSCHOOLTIME = BASE_URL + "/routine/query.action";

	/**
	 * From here the field names switch to lower camel case, but they are built from BASE_URL
	 * exactly like the constants above.
	 */
	public static String getClassGroup = BASE_URL + "/chat/getClassGroup.action";
	public static String getBlackList = BASE_URL + "/chat/blackList.action";
	public static String saveBlackList = BASE_URL + "/chat/saveBlackList.action";
	public static String saveUserWarn = BASE_URL + "/account/saveUserWarn.action";
	public static String getUserWarn = BASE_URL + "/account/getUserWarn.action";
	public static String getTestScore = BASE_URL + "/mark/getTestScore.action";// 成绩

	public static String GRADE_INFO = BASE_URL+"/grade/getSchClasses";//班级信息

	public static String SAVE_TEACH_INFO = BASE_URL+"/account/saveSchoolInfo";//保存教师所在学校及班级信息
	public static String GET_TEACH_INFO = BASE_URL+"/account/getTeachInfo";//获取教师所在学校及班级信息
	public static String CHANGE_SCHOOL = BASE_URL+"/account/changeSchool";//修改学校
	public static String DEL_TEACH_INFO = BASE_URL+"/account/delTeachInfo";//删除学校
	public static String REPORT_MSG = BASE_URL+"/share/reportShare";//举报消息

	/**
	 * These three paths, and TEACHER_SUMMARY below, have no leading slash, so they join BASE_URL
	 * with a single "/" after map.
	 */
	public static String GET_ACCEPT_GIFT = BASE_URL+"gift/selectIslockByTid";// 老师收礼物
	public static String GET_TRIBUTE_LIST = BASE_URL+"gift/teacherBoardList";// 老师的进贡列表
	/**
	 * RequestApis.setTeacherRead targets the same gift/teacherRead path through Retrofit.
	 */
	public static String SET_READ_GIFT = BASE_URL+"gift/teacherRead";// 修改礼物为已读接口

	public static String TEACHER_SUMMARY = BASE_URL+"summary/getTeacherSummary";// 成长册
}
