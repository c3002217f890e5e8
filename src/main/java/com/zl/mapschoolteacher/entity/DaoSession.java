/*
 * Holds one DAO per entity table, twelve in all, together with the per-session DaoConfig each DAO
 * runs on. The constructor takes a shared config map and clones each entry so that this session
 * owns its identity scope. It then builds each DAO on its clone with this session as owner and
 * registers it against its entity class, which lets the base session's generic entity methods find
 * it. clear() empties all twelve identity caches. The getters return the same DAO instances for
 * the whole life of the session.
 */
package com.zl.mapschoolteacher.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds its table's identity scope, the cache of
     * already loaded entities, when the scope type enables one.
     */
    private final DaoConfig classGroupDaoConfig;
    private final DaoConfig classTeacherDaoConfig;
    private final DaoConfig blackListDaoConfig;
    private final DaoConfig quotaTagsDaoConfig;
    private final DaoConfig scheduleDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig classParentsDaoConfig;
    private final DaoConfig teacherInfoDaoConfig;
    private final DaoConfig departmentUserDaoConfig;
    private final DaoConfig gradesDaoConfig;
    private final DaoConfig teacherCourseDaoConfig;

    /**
     * Built once in the constructor over the matching config above and final, so a session never
     * swaps a DAO and every caller shares its cache.
     */
    private final ClassGroupDao classGroupDao;
    private final ClassTeacherDao classTeacherDao;
    private final BlackListDao blackListDao;
    private final QuotaTagsDao quotaTagsDao;
    private final ScheduleDao scheduleDao;
    private final DepartmentDao departmentDao;
    private final UserDao userDao;
    private final ClassParentsDao classParentsDao;
    private final TeacherInfoDao teacherInfoDao;
    private final DepartmentUserDao departmentUserDao;
    private final GradesDao gradesDao;
    private final TeacherCourseDao teacherCourseDao;

    /**
     * The map must hold a config for every one of the twelve DAO classes; a missing entry makes
     * get return null and the clone call throw NullPointerException before any DAO exists. type
     * picks how each clone caches entities: Session keeps one object per key, while None caches
     * nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the cache on this session's copy, so two sessions
        // built from the same map do not share loaded entities.
        classGroupDaoConfig = daoConfigMap.get(ClassGroupDao.class).clone();
        classGroupDaoConfig.initIdentityScope(type);

        classTeacherDaoConfig = daoConfigMap.get(ClassTeacherDao.class).clone();
        classTeacherDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        quotaTagsDaoConfig = daoConfigMap.get(QuotaTagsDao.class).clone();
        quotaTagsDaoConfig.initIdentityScope(type);

        scheduleDaoConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        classParentsDaoConfig = daoConfigMap.get(ClassParentsDao.class).clone();
        classParentsDaoConfig.initIdentityScope(type);

        teacherInfoDaoConfig = daoConfigMap.get(TeacherInfoDao.class).clone();
        teacherInfoDaoConfig.initIdentityScope(type);

        departmentUserDaoConfig = daoConfigMap.get(DepartmentUserDao.class).clone();
        departmentUserDaoConfig.initIdentityScope(type);

        gradesDaoConfig = daoConfigMap.get(GradesDao.class).clone();
        gradesDaoConfig.initIdentityScope(type);

        teacherCourseDaoConfig = daoConfigMap.get(TeacherCourseDao.class).clone();
        teacherCourseDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope set, so each DAO
        // starts with its cache in place; passing this ties the DAO to this session.
        classGroupDao = new ClassGroupDao(classGroupDaoConfig, this);
        classTeacherDao = new ClassTeacherDao(classTeacherDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);
        quotaTagsDao = new QuotaTagsDao(quotaTagsDaoConfig, this);
        scheduleDao = new ScheduleDao(scheduleDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        classParentsDao = new ClassParentsDao(classParentsDaoConfig, this);
        teacherInfoDao = new TeacherInfoDao(teacherInfoDaoConfig, this);
        departmentUserDao = new DepartmentUserDao(departmentUserDaoConfig, this);
        gradesDao = new GradesDao(gradesDaoConfig, this);
        teacherCourseDao = new TeacherCourseDao(teacherCourseDaoConfig, this);

        // Keys each DAO by its entity class, which is how the base session's generic methods,
        // given an entity object, pick the DAO to use.
        registerDao(ClassGroup.class, classGroupDao);
        registerDao(ClassTeacher.class, classTeacherDao);
        registerDao(BlackList.class, blackListDao);
        registerDao(QuotaTags.class, quotaTagsDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(Department.class, departmentDao);
        registerDao(User.class, userDao);
        registerDao(ClassParents.class, classParentsDao);
        registerDao(TeacherInfo.class, teacherInfoDao);
        registerDao(DepartmentUser.class, departmentUserDao);
        registerDao(Grades.class, gradesDao);
        registerDao(TeacherCourse.class, teacherCourseDao);
    }
    
    /**
     * Clears only the in-memory caches and leaves database rows untouched; with a Session scope, a
     * later load builds a new object instead of returning one a caller already holds.
     */
    public void clear() {
        classGroupDaoConfig.clearIdentityScope();
        classTeacherDaoConfig.clearIdentityScope();
        blackListDaoConfig.clearIdentityScope();
        quotaTagsDaoConfig.clearIdentityScope();
        scheduleDaoConfig.clearIdentityScope();
        departmentDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        classParentsDaoConfig.clearIdentityScope();
        teacherInfoDaoConfig.clearIdentityScope();
        departmentUserDaoConfig.clearIdentityScope();
        gradesDaoConfig.clearIdentityScope();
        teacherCourseDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, so all callers of this
     * session share one DAO and its identity cache.
     */
    public ClassGroupDao getClassGroupDao() {
        return classGroupDao;
    }

    public ClassTeacherDao getClassTeacherDao() {
        return classTeacherDao;
    }

    public BlackListDao getBlackListDao() {
        return blackListDao;
    }

    public QuotaTagsDao getQuotaTagsDao() {
        return quotaTagsDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ClassParentsDao getClassParentsDao() {
        return classParentsDao;
    }

    public TeacherInfoDao getTeacherInfoDao() {
        return teacherInfoDao;
    }

    public DepartmentUserDao getDepartmentUserDao() {
        return departmentUserDao;
    }

    public GradesDao getGradesDao() {
        return gradesDao;
    }

    public TeacherCourseDao getTeacherCourseDao() {
        return teacherCourseDao;
    }

}
