/*
 * Wraps one Retrofit client and exposes RequestApis endpoints as methods that take a parameter map
 * and an RxJava Observer typed for the response. getInstance lazily creates a shared HttpUtils
 * whose constructor builds that client through initClient. Endpoint methods call initClient,
 * create a RequestApis proxy from the retrofit field, and hand the resulting Observable to
 * setSubscribe, which starts the request on a background scheduler and delivers the outcome on the
 * Android main thread. Each returns the shared instance, so calls can be chained while responses
 * arrive later through the observers.
 */
package com.zl.mapschoolteacher.Http.retrofit_request;

import com.safframework.http.interceptor.LoggingInterceptor;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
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
import com.zl.mapschoolteacher.utils.TokenInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    /**
     * Shared instance, assigned by getInstance on its first call and null before that. Endpoint
     * methods return this field rather than this, so a chain started on any instance continues on
     * the one getInstance created.
     */
    static HttpUtils httpClient;
    /**
     * Null until initClient builds it. initClient tests for null to decide whether to build, and
     * endpoint methods dereference it right after calling initClient.
     */
    private Retrofit retrofit;
    /**
     * In seconds, applied to the connect, write and read timeouts alike, so a request stalled for
     * 15 seconds in any one of those phases fails and reaches the observer's onError instead of
     * onNext.
     */
    private long DEFAULT_TIME_OUT = 15;

    /**
     * Package-private, so code outside this package obtains the object through getInstance.
     * Building the client here means later initClient calls normally find retrofit already set and
     * return at once.
     */
    HttpUtils() {
        initClient();
    }

    public static HttpUtils getInstance() {
        // Creates the instance on the first call and hands the same object to later calls. Both
        // return statements yield the same field, so callers see no difference between the
        // creating call and the rest.
        if (httpClient == null) {
            httpClient = new HttpUtils();
            return httpClient;
        }
        return httpClient;
    }

    public Retrofit getClient() {
        // Runs initClient first so a built client is returned rather than null. Callers can then
        // create other service interfaces that share the same timeouts, interceptors, converter
        // and base URL.
        initClient();
        return retrofit;
    }

    private void initClient() {
        // The null test lies outside the lock, so once retrofit exists later calls skip the lock
        // and all builder work. The lock is on the HttpUtils class object, which is the same
        // monitor whichever instance calls.
        if (retrofit == null) {
            //同步代码，保证只实例化一个
            synchronized (HttpUtils.class) {
                // OkHttp runs application interceptors in the order they are added, so
                // TokenInterceptor handles each request before the logging interceptor, and the
                // log shows the request as TokenInterceptor passes it down the chain.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                builder.addInterceptor(new TokenInterceptor());
                //调试环境下打印请求和响应日志
                if (HttpUrlConfig.DEBUG) {
                    // Added only when HttpUrlConfig.DEBUG is true; otherwise requests pass through
                    // TokenInterceptor alone. The Request and Response tags label the two kinds of
                    // entries in the log output.
                    builder.addInterceptor(new LoggingInterceptor.Builder()
                            .loggable(true)
                            .request()
                            .requestTag("Request")// Request的Tag
                            .response()
                            .responseTag("Response")
                            .hideVerticalLine()// 隐藏竖线边框
                            .build());
                }
                // GsonConverterFactory maps each JSON response body onto the bean type its
                // RequestApis method declares, and RxJava2CallAdapterFactory lets those methods
                // return the Observable that setSubscribe expects. Relative endpoint paths resolve
                // against HttpUrlConfig.BASE_URL. Retrofit's baseUrl throws
                // IllegalArgumentException unless that URL's path ends with a slash, and that
                // would surface on the first use of this class.
                retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl(HttpUrlConfig.BASE_URL)
                        .build();
            }
        }
    }

    public <T> void setSubscribe(Observable<T> ob, Observer<T> subscriber) {
        // Subscribes at once, so the HTTP call starts when an endpoint method runs, not when its
        // return value is used. With two subscribeOn calls, the one nearer the source decides
        // where the request runs, here the io scheduler. observeOn then moves onNext, onError and
        // onComplete to the Android main thread so observers can update views directly. The
        // Disposable goes to the observer's onSubscribe and is not kept here, so cancelling is up
        // to the observer.
        ob.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 登录
     */
    public HttpUtils login(Map<String, String> params, Observer<LoginUserBean> subscriber) {
        // Each endpoint repeats this pattern. The proxies from retrofit.create all share the one
        // OkHttpClient, so every endpoint here gets the same timeouts and interceptors.
        initClient();
        // initClient must run before this line. retrofit stays null until built, and calling
        // create on null would throw NullPointerException before any request is made.
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.login(params), subscriber);
        // The returned object is not the result. The LoginUserBean arrives later through the
        // observer on the main thread, or onError fires on a network, timeout, HTTP status or JSON
        // conversion failure.
        return httpClient;
    }

    /**
     * 发送验证码
     */
    public HttpUtils sendVerCode(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        // BaseNewBean is the response type shared by this and many write calls below, such as
        // modifyTel, findPwd, updatePwd, setMsgRead, delGiftById and deleteMsg, so one observer
        // class can handle all of them.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.sendVerCode(params), subscriber);
        return httpClient;
    }

    /**
     * 修改手机号
     */
    public HttpUtils modifyTel(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.modifyTel(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级学生
     */
    public HttpUtils getClassStudsNew(Map<String, String> params, Observer<ClassStudentVo> subscriber) {
        // Maps the reply to ClassStudentVo, while getClassStuds calls a different RequestApis
        // method and maps to ClassStudentBean. An observer typed for one cannot be passed to the
        // other.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassStudsNew(params), subscriber);
        return httpClient;
    }

    /**
     * 注册
     */
    public HttpUtils register(Map<String, String> params, Observer<RegisterOrLoginBean> subscriber) {
        // A non-2xx HTTP status reaches onError as an HttpException from the RxJava2 call adapter,
        // because the Observable here emits only the converted body of a successful response.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.register(params), subscriber);
        return httpClient;
    }

    /**
     * 用户协议
     */
    public HttpUtils serviceTerm(Map<String, String> params, Observer<SeriveTermBean> subscriber) {
        // The params map is passed straight to RequestApis. This method neither adds nor checks
        // keys, so any field the request needs must already be in the caller's map.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.serviceTerm(params), subscriber);
        return httpClient;
    }

    /**
     * 找回密码
     */
    public HttpUtils findPwd(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.findPwd(params), subscriber);
        return httpClient;
    }

    /**
     * 修改密码
     */
    public HttpUtils updatePwd(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.updatePwd(params), subscriber);
        return httpClient;
    }

    /**
     * 获取教师信息
     */
    public HttpUtils getTeacher(Map<String, String> params, Observer<TeacherInfoBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacher(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级通讯录
     */
    public HttpUtils getClassContacts(Map<String, String> params, Observer<ClassContactsBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassContacts(params), subscriber);
        return httpClient;
    }

    /**
     * 获取学校通讯录
     */
    public HttpUtils getSchoolContacts(Map<String, String> params, Observer<SchoolContactsBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getSchoolContacts(params), subscriber);
        return httpClient;
    }

    /**
     * 保存app信息
     */
    public HttpUtils saveAppInfo(Map<String, String> params, Observer<SaveAppInfoBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.saveAppInfo(params), subscriber);
        return httpClient;
    }

    /**
     * 获取升级信息
     */
    public HttpUtils updateVersion(Map<String, String> params, Observer<UpdateVersionBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.updateVersion(params), subscriber);
        return httpClient;
    }

    /**
     * 消息查询
     */
    public HttpUtils msgQuery(Map<String, String> params, Observer<MsgQueryBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.msgQuery(params), subscriber);
        return httpClient;
    }

    /**
     * 首页广告
     */
    public HttpUtils getBanner(Map<String, String> params, Observer<Banner> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getBanner(params), subscriber);
        return httpClient;
    }

    /**
     * 获取点评相关的班级信息
     */
    public HttpUtils getClassEvaluaInfo(Map<String, String> params, Observer<ClassEvaluateVo> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassEvaluaInfo(params), subscriber);
        return httpClient;
    }

    /**
     * 查询班级圈有未读消息为师生都发布的1:师生都发布 2：教师发布给家长 3：教师发布给教师
     */
    public HttpUtils getNoRead(Map<String, String> params, Observer<CircleIsNoReadBean> subscriber) {
        // Nothing is added to params here, so the choice among the circle kinds listed above comes
        // entirely from the caller's map. The reply is mapped to a CircleIsNoReadBean.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getNoRead(params), subscriber);
        return httpClient;
    }

    /**
     * 教师端接收学生礼物是否有未读
     */
    public HttpUtils teacherNoRead(Map<String, String> params, Observer<AcceptGiftBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.teacherNoRead(params), subscriber);
        return httpClient;
    }

    /**
     * 获取课程列表
     */
    public HttpUtils getSchCourses(Map<String, String> params, Observer<SchoolCourseListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getSchCourses(params), subscriber);
        return httpClient;
    }

    /**
     * 获取课程表参数
     */
    public HttpUtils getSchedule(Map<String, String> params, Observer<ScheduleBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getSchedule(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班主任所带班级列表
     */
    public HttpUtils getMasterClass(Map<String, String> params, Observer<MasterClassListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getMasterClass(params), subscriber);
        return httpClient;
    }

    /**
     * 根据班级id查询班级关联的学生信息
     */
    public HttpUtils getBindInfoByClass(Map<String, String> params, Observer<UnbindStudents> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getBindInfoByClass(params), subscriber);
        return httpClient;
    }

    /**
     * 获取教师任务
     */
    public HttpUtils getTodayTeacherTask(Map<String, String> params, Observer<TeacherTaskBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTodayTeacherTask(params), subscriber);
        return httpClient;
    }

    /**
     * 查询老师教学评价
     */
    public HttpUtils getTeacherEvas(Map<String, String> params, Observer<ClassCircleBean> subscriber) {
        // Shares ClassCircleBean with getClassCircle, so an observer written for class-circle
        // lists can also receive these teacher evaluation results.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacherEvas(params), subscriber);
        return httpClient;
    }

    /**
     * 获取我的积分
     */
    public HttpUtils getIntegralRecords(Map<String, String> params, Observer<MyCreditsBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getIntegralRecords(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级学生
     */
    public HttpUtils getClassStuds(Map<String, String> params, Observer<ClassStudentBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassStuds(params), subscriber);
        return httpClient;
    }

    /**
     * 获取学生学期信息
     */
    public HttpUtils getStudentTerms(Map<String, String> params, Observer<TermBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStudentTerms(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级学分榜
     */
    public HttpUtils getGradeCharts(Map<String, String> params, Observer<ClassSortBean> subscriber) {
        // getGradeCharts and getGradeClass differ by one word but map to ClassSortBean and
        // GradeClassBean respectively, so their observers are not interchangeable.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getGradeCharts(params), subscriber);
        return httpClient;
    }

    /**
     * 获取年级班级
     */
    public HttpUtils getGradeClass(Map<String, String> params, Observer<GradeClassBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getGradeClass(params), subscriber);
        return httpClient;
    }

    /**
     * 标记消息为已读
     */
    public HttpUtils setMsgRead(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        // setMsgRead and setTeacherRead both return BaseNewBean but reach different RequestApis
        // methods, so picking the wrong one still type-checks and compiles.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.setMsgRead(params), subscriber);
        return httpClient;
    }

    /**
     * 消息列表
     */
    public HttpUtils getMsgList(Map<String, String> params, Observer<MsgListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getMsgList(params), subscriber);
        return httpClient;
    }

    /**
     * 获取消息的已读/未读学生列表
     */
    public HttpUtils getReadStudentListInfo(Map<String, String> params, Observer<UnreadMsgBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getReadStudentListInfo(params), subscriber);
        return httpClient;
    }

    /**
     * 接收学生礼物
     */
    public HttpUtils getTeacherGifts(Map<String, String> params, Observer<TributeRecordListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacherGifts(params), subscriber);
        return httpClient;
    }

    /**
     * 删除学生礼物
     */
    public HttpUtils delGiftById(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.delGiftById(params), subscriber);
        return httpClient;
    }

    /**
     * 学生查询综合素质报告数据
     */
    public HttpUtils getStudentReport(Map<String, String> params, Observer<StudentQuaRepBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStudentReport(params), subscriber);
        return httpClient;
    }

    /**
     * 班级圈圈成长轨迹
     */
    public HttpUtils getGrowTrack(Map<String, String> params, Observer<GrowColumDataBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getGrowTrack(params), subscriber);
        return httpClient;
    }

    /**
     * 家长/导师总评查看
     */
    public HttpUtils getParentRemark(Map<String, String> params, Observer<SummaryRemarkBean> subscriber) {
        // getParentRemark and getTeacherRemark both produce SummaryRemarkBean but call separate
        // RequestApis methods. The same observer can display either result while the caller picks
        // the endpoint.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getParentRemark(params), subscriber);
        return httpClient;
    }

    /**
     * 教师查看总评
     */
    public HttpUtils getTeacherRemark(Map<String, String> params, Observer<SummaryRemarkBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacherRemark(params), subscriber);
        return httpClient;
    }

    /**
     * 对学生综合素质报告点评中检验(家长、导师)
     */
    public HttpUtils getStudentIsSend(Map<String, String> params, Observer<QualityReportStaffBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStudentIsSend(params), subscriber);
        return httpClient;
    }

    /**
     * 家长点评综合点评
     */
    public HttpUtils commitReportRemark(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.commitReportRemark(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级学生成绩
     */
    public HttpUtils getClassStudentsScore(Map<String, String> params, Observer<StudentsScoreBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassStudentsScore(params), subscriber);
        return httpClient;
    }

    /**
     * 学生成绩排名
     */
    public HttpUtils getStudentRanking(Map<String, String> params, Observer<StudentsRankingBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStudentRanking(params), subscriber);
        return httpClient;
    }

    /**
     * 发送班级圈评价
     */
    public HttpUtils sendStuRemark(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.sendStuRemark(params), subscriber);
        return httpClient;
    }

    /**
     * 班级通勤发送口令（班牌登录个人）
     */
    public HttpUtils sendAttendance(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.sendAttendance(params), subscriber);
        return httpClient;
    }

    /**
     * 班级通勤查询（弹窗）
     */
    public HttpUtils getWeekAttend(Map<String, String> params, Observer<AttendancePopListBean> subscriber) {
        // Not the same call as getWeekAttendance further down. This one maps to
        // AttendancePopListBean and that one maps to WeekAttendanceBean, so the similar names hide
        // incompatible observer types.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getWeekAttend(params), subscriber);
        return httpClient;
    }

    /**
     * 排除考勤异常
     */
    public HttpUtils getExcepRemark(Map<String, String> params, Observer<KaoQinRecordListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getExcepRemark(params), subscriber);
        return httpClient;
    }

    /**
     * 查询老师所在班级群
     */
    public HttpUtils getClassGroup(Map<String, String> params, Observer<ClassGroupListBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassGroup(params), subscriber);
        return httpClient;
    }

    /**
     * 老师班级作业列表
     */
    public HttpUtils getClassWorkList(Map<String, String> params, Observer<ClassWorkBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassWorkList(params), subscriber);
        return httpClient;
    }

    /**
     * 根据二维码查询某学生信息
     */
    public HttpUtils getStuInfoByOrcode(Map<String, String> params, Observer<QrCodeStudentBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStuInfoByOrcode(params), subscriber);
        return httpClient;
    }

    /**
     * 获取考试类型列表
     */
    public HttpUtils getExamTypeList(Map<String, String> params, Observer<ExamTypeBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getExamTypeList(params), subscriber);
        return httpClient;
    }

    /**
     * 课详情进入获取导入课程列表(可选班级)
     */
    public HttpUtils getImportCourse(Map<String, String> params, Observer<ImportCourseBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getImportCourse(params), subscriber);
        return httpClient;
    }


    /**
     * 作业评测
     */
    public HttpUtils getHomeWorkData(Map<String, String> params, Observer<HomeWorkClassBean> subscriber) {
        // getHomeWorkData yields HomeWorkClassBean and getClassHomeworkStus yields
        // EvaluateHomeworkBean. The two homework requests are separate and share no state here.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getHomeWorkData(params), subscriber);
        return httpClient;
    }

    /**
     * 提交点评行为
     */
    public HttpUtils commitBehavior(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.commitBehavior(params), subscriber);
        return httpClient;
    }

    /**
     * 获取导入的导师课程
     */
    public HttpUtils getTeacherCourses(Map<String, String> params, Observer<TeacherCoursesBean> subscriber) {
        // getTeacherCourses, deleteTeacherCourse and updateTeacherCourse are independent requests.
        // Nothing here caches the course list, so showing the list after a delete or update needs
        // another getTeacherCourses call.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacherCourses(params), subscriber);
        return httpClient;
    }


    /**
     * 删除导师课程
     */
    public HttpUtils deleteTeacherCourse(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.deleteTeacherCourse(params), subscriber);
        return httpClient;
    }

    /**
     * 布置作业班级圈
     */
    public HttpUtils sendHomeWork(String[] filePath, Map<String, String> params, Observer<BaseNewBean> subscriber) {
        // The filePath array goes unchanged to RequestApis.sendHomeWork alongside params. Nothing
        // in this method reads, counts or checks the paths.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.sendHomeWork(filePath,params), subscriber);
        return httpClient;
    }


    /**
     * 获取七牛上传token
     */
    public HttpUtils getQiNiuToken(Map<String, String> params, Observer<QiNiuTokenBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getQiNiuToken(params), subscriber);
        return httpClient;
    }

    /**
     * 上传头像图片
     */
    public HttpUtils setHeadImg(Map<String, String> params, Observer<BindKeyStuBean> subscriber) {
        // The observer is typed for BindKeyStuBean, not BaseNewBean, so a generic BaseNewBean
        // observer does not fit this call.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.setHeadImg(params), subscriber);
        return httpClient;
    }

    /**
     * 提交奖惩
     */
    public HttpUtils commitAward(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.commitAward(params), subscriber);
        return httpClient;
    }

    /**
     * 添加评价
     */
    public HttpUtils commitEva(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.commitEva(params), subscriber);
        return httpClient;
    }

    /**
     * 所有学生的作业
     */
    public HttpUtils getClassHomeworkStus(Map<String, String> params, Observer<EvaluateHomeworkBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassHomeworkStus(params), subscriber);
        return httpClient;
    }

    /**
     * 查看班级考勤详情
     */
    public HttpUtils getStudentsAttend(Map<String, String> params, Observer<AttendanceBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getStudentsAttend(params), subscriber);
        return httpClient;
    }

    /**
     * 查询学生一周考勤次数
     */
    public HttpUtils getWeekAttendance(Map<String, String> params, Observer<WeekAttendanceBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getWeekAttendance(params), subscriber);
        return httpClient;
    }
    /**
     * 班级圈查询
     */
    public HttpUtils getClassCircle(String type,Map<String, String> params, Observer<ClassCircleBean> subscriber) {
        // Chooses the endpoint by string type: "1" calls getListClassEvas, "2" calls
        // getListEvasByUid and "3" calls getListMailiInfo, and all three map to ClassCircleBean.
        // For example, type "2" sends params to getListEvasByUid. Putting the literal first lets a
        // null type fall through like any other unmatched value. For type "4" or null no request
        // is sent, and the observer receives no onSubscribe, onNext or onError.
        if("1".equals(type)){
            //查询教师发布给学生的点评数据
            initClient();
            // Each branch calls initClient itself, so with an unmatched type even the client build
            // is skipped.
            RequestApis apiService = retrofit.create(RequestApis.class);
            setSubscribe(apiService.getListClassEvas(params), subscriber);
        }else if("2".equals(type)){
            //查询学生发布给教师的点评数据
            initClient();
            RequestApis apiService = retrofit.create(RequestApis.class);
            setSubscribe(apiService.getListEvasByUid(params), subscriber);
        }else if("3".equals(type)){
            //查询教师发布给教师的点评数据
            initClient();
            RequestApis apiService = retrofit.create(RequestApis.class);
            setSubscribe(apiService.getListMailiInfo(params), subscriber);
        }
        // Returns the shared instance in every case, including an unmatched type, so the return
        // value does not tell the caller whether a request was started.
        return httpClient;
    }

    /**
     * 查询主任点评未读数
     */
    public HttpUtils queryUnReadReply(Map<String, String> params, Observer<UnReadBean> subscriber) {
        // queryUnReadReply, readReply and reply each call their own RequestApis method. This class
        // keeps no state between them, so any ordering, such as fetching replies before marking
        // them read, is up to the caller.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.queryUnReadReply(params), subscriber);
        return httpClient;
    }
    /**
     * 一卡通判断当前智能排功能是否通
     */
    public HttpUtils hasCardFunc(Map<String, String> params, Observer<CardFuncBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.hasCardFunc(params), subscriber);
        return httpClient;
    }

    /**
     * 将回复状态改为已读
     */
    public HttpUtils readReply(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.readReply(params), subscriber);
        return httpClient;
    }

    /**
     * 处理点评信息
     */
    public HttpUtils reply(Map<String, String> params, Observer<ClassCircleReplyBean> subscriber) {
        // Unlike readReply, which maps to BaseNewBean, this reply comes back as
        // ClassCircleReplyBean.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.reply(params), subscriber);
        return httpClient;
    }

    /**
     * 获取今日刷卡记录
     */
    public HttpUtils getTodayCardInfo(Map<String, String> params, Observer<FindTodayCardInfoBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTodayCardInfo(params), subscriber);
        return httpClient;
    }

    /**
     * 获取班级考勤信息
     */
    public HttpUtils getClassAttendaceInfo(Map<String, String> params, Observer<AttendanceClassBean> subscriber) {
        // Class-level attendance maps to AttendanceClassBean, while getStudentsAttend maps to
        // AttendanceBean, so observers must match the request they are given to.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getClassAttendaceInfo(params), subscriber);
        return httpClient;
    }

    /**
     * 获取绑定班级列表
     */
    public HttpUtils bindClasses(Map<String, String> params, Observer<BindClassBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.bindClasses(params), subscriber);
        return httpClient;
    }

    /**
     * 修改导师课程
     */
    public HttpUtils updateTeacherCourse(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.updateTeacherCourse(params), subscriber);
        return httpClient;
    }

    /**
     * 查询老师荣誉
     */
    public HttpUtils getTeacherHonors(Map<String, String> params, Observer<TeacherHonorsBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.getTeacherHonors(params), subscriber);
        return httpClient;
    }

    /**
     * 布置班级公告
     */
    public HttpUtils sendClassNotice(String[] filePath,Map<String, String> params, Observer<BaseNewBean> subscriber) {
        // Like sendHomeWork, this passes the path array and params to RequestApis unchanged and
        // checks neither. Only the RequestApis method differs.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.sendClassNotice(filePath,params), subscriber);
        return httpClient;
    }

    /**
     * 根据学生名称查询符合搜索条件的所有学生信息
     */
    public HttpUtils findStudent(Map<String, String> params, Observer<SearchStuBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.findStudent(params), subscriber);
        return httpClient;
    }
    /**
     * 删除消息
     */
    public HttpUtils deleteMsg(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.deleteMsg(params), subscriber);
        return httpClient;
    }
    /**
     * 标记教师已读
     */
    public HttpUtils setTeacherRead(Map<String, String> params, Observer<BaseNewBean> subscriber) {
        // Same steps as the rest: build if needed, create the proxy, subscribe. A new endpoint
        // added below should keep initClient before retrofit.create, since retrofit may still be
        // null.
        initClient();
        RequestApis apiService = retrofit.create(RequestApis.class);
        setSubscribe(apiService.setTeacherRead(params), subscriber);
        return httpClient;
    }
}
