/*
 * Pulls the signed-in teacher's data from the server into the local greenDAO tables and the
 * "config" preferences, and keeps the chat SDK's group membership in line with the teacher's
 * classes. init drives the main chain: getTeacher stores the teacher and their courses, then its
 * callback fetches each class's contacts, downloads the school's ClassGroup rows, leaves chat
 * groups for classes the teacher no longer has and joins missing ones, and finally asyncClassGroup
 * drops local group conversations for groups not joined. The static DAO fields share one session
 * taken from MyApplication when the class loads. The remaining methods download or save the
 * blacklist and evaluation tags, log in, and clear user data on exit.
 */
package com.zl.mapschoolteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassContactsBean;
import com.zl.mapschoolteacher.bean.LoginUserBean;
import com.zl.mapschoolteacher.bean.SchoolContactsBean;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.core.HttpLoginCallBack;
import com.zl.mapschoolteacher.entity.BlackList;
import com.zl.mapschoolteacher.entity.BlackListDao;
import com.zl.mapschoolteacher.entity.ClassGroup;
import com.zl.mapschoolteacher.entity.ClassGroupDao;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassParentsDao;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.ClassTeacherDao;
import com.zl.mapschoolteacher.entity.DaoSession;
import com.zl.mapschoolteacher.entity.Department;
import com.zl.mapschoolteacher.entity.DepartmentDao;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.entity.DepartmentUserDao;
import com.zl.mapschoolteacher.entity.ModuleControll;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.TeacherCourseDao;
import com.zl.mapschoolteacher.entity.TeacherInfoDao;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.entity.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    /**
     * One shared client for the form-post requests (tags, class groups, blacklist); cancelRequests
     * cancels its requests by Context.
     */
    public static AsyncHttpClient asyncHttpClient = HttpClient.getInstance();

    /**
     * Read once when the class is loaded, so MyApplication's DAO session must already exist by
     * then; every DAO field below comes from this same session.
     */
    private static DaoSession session = MyApplication.getDaoSession();
    private static UserDao userDao = session.getUserDao();

    public static DepartmentDao departmentDao = session.getDepartmentDao();
    public static DepartmentUserDao departmentUserDao = session.getDepartmentUserDao();
    public static ClassParentsDao classParentsDao = session.getClassParentsDao();
    public static ClassTeacherDao classTeacherDao = session.getClassTeacherDao();
    public static TeacherCourseDao teacherCourseDao = session.getTeacherCourseDao();
    public static ClassGroupDao classGroupDao = session.getClassGroupDao();
    public static BlackListDao blackListDao = session.getBlackListDao();
    public static TeacherInfoDao teacherInfoDao = session.getTeacherInfoDao();

    /**
     * The contacts download at the end is started right after the teacher request without waiting
     * for it, so the two replies can arrive in either order.
     */
    public static void init(String userId) {
        getTeacher(MyApplication.getInstance(), userId, new Runnable() {
            //            本地数据库插入完成的回调
            @Override
            public void run() {
                // Reads the courses that getTeacher has just stored for this user, which holds one
                // row per class id.
                List<TeacherCourse> courses = getTeacherCourseByTid(userId);
                // inCla gathers the handled class ids as "id1,id2," so each class's contacts are
                // requested once.
                String inCla = "";
                for (TeacherCourse course : courses) {
                    // This skips class ids already added to inCla, matched whole between commas,
                    // so after "12," a later id "2" is still added.
                    if (("," + inCla).contains("," + course.getClassId() + ",")) {
                        continue;
                    }
                    inCla = inCla + course.getClassId() + ",";
                    // A null callback means each class request runs on its own and nothing waits
                    // for it.
                    getClassStudsAndTeachers(MyApplication.getInstance(), course.getClassId(), null);
                }
                // Class groups are downloaded before comparing chat groups, because joining a
                // missing group needs the chat group id stored in the ClassGroup table.
                downloadClassGroup(MyApplication.getUser_2().getSchoolId(), new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Without a group manager there is nothing to compare, so the step
                            // ends without changes.
                            if (EMClient.getInstance().groupManager() == null) {
                                return;
                            }

                            EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
                                @Override
                                public void onSuccess(List<EMGroup> emGroups) {

                                    // Keys are the chat group names the teacher should be in:
                                    // "group_" plus the class id, so a course for class 12 expects
                                    // a group named "group_12".
                                    Map<String, TeacherCourse> map = new HashMap<>();

                                    for (TeacherCourse course : courses) {
                                        map.put("group_" + course.getClassId(), course);
                                    }

                                    // gSet records the names of all groups the user is currently
                                    // in, whether they are kept or left below.
                                    Set<String> gSet = new HashSet<String>();
                                    for (EMGroup group : emGroups) {
                                        gSet.add(group.getGroupName());
                                        // A joined group whose name matches none of the teacher's
                                        // classes has its local conversation deleted and is then
                                        // left on the server.
                                        if (!map.containsKey(group.getGroupName())) {
                                            //删除和群聊的会话
                                            EMClient.getInstance().chatManager().deleteConversation(group.getGroupId(), true);
                                            //告诉服务器，我离开了这个群
                                            EMClient.getInstance().groupManager().asyncLeaveGroup(group.getGroupId(), new EMCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    System.out.println("========离开群组成功=========");
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    System.out.println("========离开群组失败=========");
                                                }

                                                @Override
                                                public void onProgress(int i, String s) {

                                                }
                                            });
                                        }
                                    }

                                    //把老师所在的科目转成一个map，去掉老师所在的科目，剩下的就是还没有加入群组的科目
                                    for (String groupName : gSet) {
                                        // After this only unjoined classes remain; e.g. courses
                                        // for classes 3 and 5 with "group_3" already joined leave
                                        // just "group_5".
                                        map.remove(groupName);
                                    }
                                    //判断map中还有没有数据，有的话说明有群组还没有加入，没有加入的话代表群消息无法获取数据
                                    if (map.size() > 0) {
                                        //从整个群组中找出没有加入的群组后加入此群
                                        List<ClassGroup> list = classGroupDao.loadAll();
                                        for (TeacherCourse course : map.values()) {
                                            if (list != null)
                                                for (ClassGroup classGroup : list) {
                                                    if (course.getClassId().equals(classGroup.getId() + "")) {
                                                        // Each successful join calls asyncClassGroup, so
                                                        // with two missing groups it runs twice; when
                                                        // nothing is missing it runs once from the else
                                                        // branch.
                                                        EMClient.getInstance().groupManager().asyncJoinGroup(classGroup.getGroupId(), new EMCallBack() {
                                                            @Override
                                                            public void onSuccess() {
                                                                System.out.println("========加入群组成功=========");
//                                                            初始化 本地群组信息
                                                                asyncClassGroup();
                                                            }

                                                            @Override
                                                            public void onError(int i, String s) {
                                                                System.out.println("========加入群组失败=========");
                                                            }

                                                            @Override
                                                            public void onProgress(int i, String s) {

                                                            }
                                                        });
                                                        break;
                                                    }
                                                }
                                        }
                                    } else {
//                                    初始化 本地群组信息
                                        asyncClassGroup();
                                    }
                                }

                                // If the joined-group list cannot be fetched, membership is left
                                // as it is and asyncClassGroup is not called.
                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
        contacts(MyApplication.getInstance());

    }

    /**
     * Matches by group id, not by name as init does: the joined-group ids form the keep set for
     * local group conversations.
     */
    public static void asyncClassGroup() {
//        同步群组到本地并绑定到本地群聊
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> emGroups) {
                Set<String> set = new HashSet<>();
                for (EMGroup group : emGroups) {
                    set.add(group.getGroupId());
                    // Each joined group's details are requested again from the server; neither
                    // reply is used here.
                    EMClient.getInstance().groupManager().asyncGetGroupFromServer(group.getGroupId(), new EMValueCallBack<EMGroup>() {
                        //                                            同步群组信息
                        @Override
                        public void onSuccess(EMGroup group) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }


                //删除本地多余群组
                Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
                // Ids to drop are gathered first and deleted in a second pass, so the conversation
                // map is not changed while its values are iterated.
                Set<String> set1 = new HashSet<>();
                for (EMConversation conversation : map.values()) {

                    // Only group chats are checked, so single-user conversations are never removed
                    // here.
                    if (conversation.getType().compareTo(EMConversation.EMConversationType.GroupChat) == 0
                            && !set.contains(conversation.conversationId())) {
                        set1.add(conversation.conversationId());
                    }
                }

                if (set1.size() > 0) {
                    for (String groupId : set1) {
                        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 得到通讯录
     */
    public static void contacts(Context mContext) {
        // The request is keyed by the current user's id from getUser_2().getMId().
        Map<String, String> token = new HashMap<>();
        token.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getSchoolContacts(token, new MyObserver<SchoolContactsBean>(mContext) {
            @Override
            public void onNext(SchoolContactsBean value) {
                super.onNext(value);

                // Only an "ok" reply changes the tables; both tables are emptied first, so after
                // it they hold exactly this reply's departments and users.
                if ("ok".equals(value.getStatus())) {
                    departmentDao.deleteAll();
                    departmentUserDao.deleteAll();
                    List<SchoolContactsBean.DataItemBean> data = value.getData();
                    for (int i = 0; i < data.size(); i++) {
                        SchoolContactsBean.DataItemBean bean = data.get(i);
                        if (bean != null) {
                            String title = bean.getTitle();
                            List<DepartmentUser> array = bean.getArray();
                            Department department = new Department();
                            department.setTitle(title);
                            // insert returns the new row id, which every user in that department's
                            // array gets as departmentId to link the two tables.
                            long depId = departmentDao.insert(department);
                            for (DepartmentUser user : array) {
                                user.setDepartmentId(depId);
                                user.setHeadImg(user.getHeadImg());
                            }
                            departmentUserDao.insertInTx(array);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Replaces the stored parents and teachers of one class only, leaving other classes' rows
     * alone; the callback runs only after an "ok" reply has been stored.
     */
    public static void getClassStudsAndTeachers(Context mContext, final String classId, final Runnable runnable) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        HttpUtils.getInstance().getClassContacts(map, new MyObserver<ClassContactsBean>(mContext) {
            @Override
            public void onNext(ClassContactsBean value) {
                super.onNext(value);

                if ("ok".equals(value.getStatus())) {
                    List<ClassParents> parents = value.getData().getParents();
                    List<ClassTeacher> teachers = value.getData().getTeachers();
                    // Deleting this class's old rows before inserting keeps repeated calls for the
                    // same class from leaving duplicates.
                    classParentsDao.deleteInTx(classParentsDao.queryBuilder().where(ClassParentsDao.Properties.ClassId.eq(classId)).list());
                    classTeacherDao.deleteInTx(classTeacherDao.queryBuilder().where(ClassTeacherDao.Properties.ClassId.eq(classId)).list());

                    classParentsDao.insertInTx(parents);
                    classTeacherDao.insertInTx(teachers);
//                    初始化通讯录完成的回调
                    if (runnable != null && value != null)
                        runnable.run();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * On an "ok" reply this saves the teacher's fields and the whole reply as JSON into the
     * "config" preferences, replaces the user's stored courses, sets the isHasClass flag and then
     * runs the callback; any other reply only shows its message.
     */
    public static void getTeacher(Context mContext, String uid, Runnable runnable) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        HttpUtils.getInstance().getTeacher(map, new MyObserver<TeacherInfoBean>(mContext) {
            @Override
            public void onNext(final TeacherInfoBean value) {
                super.onNext(value);
                if ("ok".equals(value.getStatus())) {

                    TeacherInfoBean.DataBean data = value.getData();
                    data.setHeadImg(data.getHeadImg());

                    String teacherGolf = data.getGold() + "";
                    String teacherId = data.getUid() + "";//老师id
                    String accessId = data.getSchoolId() + "";//schoolId
                    String accessName = data.getSchoolName();
                    SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("config", MyApplication.getInstance().MODE_PRIVATE);
                    // The whole reply is stored under "teacherInfoBean" as Gson JSON, which
                    // getTeacherInfo later parses back.
                    sp.edit()
                            .putString("teacher_golf", teacherGolf)
                            .putString("teacher_uid", teacherId)
                            .putString("accessName", accessName)
                            .putString("accessId", accessId)
                            .putString("teacherInfoBean", new Gson().toJson(value))
                            .apply();

                    // The module list is saved only when it has entries, so an empty or missing
                    // list leaves any earlier "moduleControlls" value in place.
                    List<ModuleControll> moduleControllArr = data.getModuleControl();
                    if (moduleControllArr != null && moduleControllArr.size() > 0) {
                        Log.e("moduleControlls", new Gson().toJson(moduleControllArr));
                        sp.edit().putString("moduleControlls", new Gson().toJson(moduleControllArr))
                                .apply();
                    }

                    //获取老师课程
                    List<TeacherCourse> courses = data.getCourse();
                    if (courses == null) {
                        // No course list is taken as no classes.
                        courses = new ArrayList<>();
                    }
                    // Every course with master 1 is passed to setMasterClass in turn, so with
                    // several the last one wins, and with none the master class is not changed
                    // here.
                    if (courses != null && courses.size() > 0) {
                        for (TeacherCourse course : courses) {
                            if (course.getMaster() == 1) {
                                MyApplication.setMasterClass(course);
                            }
                        }
                    }
                    //对course 按classId去重
                    Map<String, TeacherCourse> listMap = new LinkedHashMap<>();

                    for (TeacherCourse course2 : courses) {
                        String classId = course2.getClassId();
                        if (!listMap.containsKey(classId)) {
                            listMap.put(classId, course2);
                        }
                    }

                    List<TeacherCourse> tempCs = new ArrayList<>();
                    for (String key : listMap.keySet()) {
                        tempCs.add(listMap.get(key));
                    }

                    // This user's stored courses are deleted before the new list is inserted, so
                    // the table holds only this reply's classes for them.
                    teacherCourseDao.deleteInTx(teacherCourseDao.queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(uid)).list());
                    teacherCourseDao.insertInTx(tempCs);

                    // isHasClass is false exactly when the reply had no course for any class,
                    // including when the course list was missing.
                    if (tempCs.size() == 0) {
                        sp.edit().putBoolean("isHasClass", false).apply();
                    } else {
                        sp.edit().putBoolean("isHasClass", true).apply();
                    }
//                    初始化老师完成时的回调
                    if (runnable != null && value != null)
                        runnable.run();

                    //整理班级名
                    String className = "全部#";
                    String classId = "0101#";
                    List<TeacherCourse> classByTid = getClassByTid(uid);
                    for (TeacherCourse course2 : classByTid) {
                        className = className + course2.getClassName() + "#";
                        classId = classId + course2.getClassId() + "#";
                    }

                } else {
                    // A reply whose status is not "ok" stores nothing and shows the server's
                    // message.
                    ToastUtil.showToast(mContext, value.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request does not run the callback, so nothing after it in init runs.
                ToastUtil.showToast(mContext, "请求失败!");
            }
        });
    }

    /**
     * Reads back the reply that getTeacher saved with Gson, parsing it with fastjson into the same
     * bean type.
     */
    public static TeacherInfoBean getTeacherInfo() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("config", MyApplication.getInstance().MODE_PRIVATE);
        String teacherInfoBean = sp.getString("teacherInfoBean", null);
        String json = teacherInfoBean;
        return JSONObject.parseObject(json, TeacherInfoBean.class);
    }

    /**
     * A null id gives an empty list instead of running a query.
     */
    public static List<TeacherCourse> getTeacherCourseByTid(String tid) {
        if (tid != null) {
            List<TeacherCourse> list = teacherCourseDao.queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(tid)).list();
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Keeps one course per class id for the user and then sorts them with TeacherCourse's own
     * ordering, since the HashMap loses the stored order.
     */
    public static List<TeacherCourse> getClassByTid(String tid) {
        List<TeacherCourse> list = teacherCourseDao.queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(tid)).list();
        Map<String, TeacherCourse> map = new HashMap<String, TeacherCourse>();
        for (TeacherCourse course : list) {
            if (!map.containsKey(course.getClassId())) {
                map.put(course.getClassId(), course);
            }
        }
        List<TeacherCourse> courses = new ArrayList<>();
        courses.addAll(map.values());

        if (courses != null && courses.size() > 1)
            Collections.sort(courses);
        return courses;
    }


    /**
     * The evaluation tags stored by the last loadAllTags.
     */
    public static List<QuotaTags> getAllTags() {
        return session.getQuotaTagsDao().loadAll();
    }

    /**
     * Downloads the school's evaluation tags, stores them in place of the old ones and then runs
     * the callback; only a "100" reply changes anything.
     */
    public static void loadAllTags(final Runnable runnable) {
        // The school id is sent as a string under "accessId".
        RequestParams params = new RequestParams();
        params.put("accessId", "" + MyApplication.getUser_2().getSchoolId());
        asyncHttpClient.post(MyApplication.getInstance(), com.zl.mapschoolteacher.utils.HttpUrlConfig.getAllQuotaTags, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("100".equals(jsonObject.get("result"))) {
                        List<QuotaTags> tags = JSON.parseArray(jsonObject.getString("tags"), QuotaTags.class);
                        // Old tags are removed before the null check, so a "100" reply without a
                        // "tags" list leaves the table empty.
                        session.getQuotaTagsDao().deleteAll();
                        if (tags != null) {
                            session.getQuotaTagsDao().insertOrReplaceInTx(tags);
                        }
                        if (runnable != null)
                            runnable.run();
                    }
                } catch (Exception ex) {
                    // A reply that cannot be parsed is printed, stores nothing and does not run
                    // the callback.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
            }
        });
    }

    /**
     * Sorts all stored users by Timestamp, newest first, and returns the first; an empty table
     * gives null.
     */
    public static User getLastUser() {
        List<User> list = userDao.queryBuilder().orderDesc(UserDao.Properties.Timestamp).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static void cancelRequests(Context context) {
        // The true flag asks the client to interrupt requests already in progress for this
        // context, not only queued ones.
        asyncHttpClient.cancelRequests(context, true);
    }

    /**
     * 用户退出登录就清空用户表
     */

    public static void exit() {
        // Removes every stored user and this user's courses, then resets the application's user
        // state and marks the next login as first.
        DaoSession daoSession = MyApplication.getDaoSession();
        daoSession.getUserDao().deleteAll();
        if (MyApplication.getUser_2().getMId() != null) {
            // The courses are removed by the current user's id, before the user fields below are
            // cleared.
            List<TeacherCourse> list = daoSession.getTeacherCourseDao().queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(MyApplication.getUser_2().getMId())).list();
            if (list != null && list.size() > 0) {
                daoSession.getTeacherCourseDao().deleteInTx(list);
            }
        }

        MyApplication.setUser(null);
        MyApplication.getInstance().setUsername(null);
        MyApplication.getInstance().setClasses(null);
        MyApplication.getInstance().setCurClasses(null);
        MyApplication.getInstance().setMasterClass(null);
        MyApplication.firstLogin = true;
    }

    /**
     * Replaces only the ClassGroup rows for this accessId, and only for an HTTP 200 reply whose
     * result is "100"; the callback runs only in that case.
     */
    public static void downloadClassGroup(final String accessId, final Runnable runnable) {
        String url = HttpUrlConfig.getClassGroup;
        RequestParams params = new RequestParams();
        params.put("accessId", "" + accessId);

        asyncHttpClient.post(MyApplication.getInstance(), url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                if (200 == i) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if ("100".equals(jsonObject.get("result"))) {
                            List<ClassGroup> classGroups = JSON.parseArray(jsonObject.getString("groups"), ClassGroup.class);
                            // Deleting by accessId keeps other schools' stored groups, and a "100"
                            // reply with no "groups" list leaves none for this school.
                            classGroupDao.deleteInTx(classGroupDao.queryBuilder().where(ClassGroupDao.Properties.AccessId.eq(accessId)).list());
                            if (classGroups != null) {
                                classGroupDao.insertInTx(classGroups);
                            }
                            if (runnable != null)
                                runnable.run();
                        } else if ("102".equals(jsonObject.get("result"))) {
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
            }
        });
    }

    /**
     * On a 200 reply with result "100" the whole blacklist table is replaced and
     * MyApplication.black is rebuilt, keyed by username.
     */
    public static void downloadBlackList(final String userId, final Runnable runnable) {
        String url = HttpUrlConfig.getBlackList;
        RequestParams params = new RequestParams();
        params.put("userId", "" + userId);

        asyncHttpClient.post(MyApplication.getInstance(), url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                if (200 == i) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if ("100".equals(jsonObject.get("result"))) {
                            List<BlackList> blackLists = JSON.parseArray(jsonObject.getString("blackList"), BlackList.class);
                            blackListDao.deleteAll();
                            if (blackLists != null) {
                                blackListDao.insertInTx(blackLists);
                                MyApplication.black.clear();
                                for (BlackList list : blackLists) {
                                    // Entries with the same username overwrite one another, so the
                                    // later one in the list is kept in the map.
                                    MyApplication.black.put(list.getUsername(), list);
                                }
                            }
                            if (runnable != null && s != null)
                                runnable.run();
                        } else if ("102".equals(jsonObject.get("result"))) {
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
            }
        });
    }

    /**
     * Sends one blacklist change to the server with every value as a string; nothing is stored
     * locally, and the callback runs only on a 200 reply whose result is "100".
     */
    public static void saveBlackList(final String userId, final String username, final String sid, final int type, final Runnable runnable) {
        String url = HttpUrlConfig.saveBlackList;
        RequestParams params = new RequestParams();
        params.put("userId", "" + userId);
        params.put("username", username);
        params.put("sid", sid);
        params.put("type", "" + type);
        asyncHttpClient.post(MyApplication.getInstance(), url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                if (200 == i) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if ("100".equals(jsonObject.get("result"))) {
                            if (runnable != null) {
                                runnable.run();
                            }
                        } else if ("102".equals(jsonObject.get("result"))) {
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
            }
        });
    }

    //    教师登录
    public static void login(Context mContext, final HttpLoginCallBack callBack) {

        // The account and password come from getUser_2(), so the current user must already hold
        // them.
        final Map<String, String> map = new HashMap<>();
        map.put("account", MyApplication.getUser_2().getAccount());
        map.put("pwd", MyApplication.getUser_2().getPassword());

        HttpUtils.getInstance().login(map, new MyObserver<LoginUserBean>(mContext) {

            @Override
            public void onNext(LoginUserBean value) {
                super.onNext(value);
                // The reply goes to the callback whatever its status, so checking success is the
                // callback's job; on error the callback is not called.
                callBack.responseHandler(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }
}
