/*
 * Creates and drops the twelve tables of schema version 1 and builds DaoSession objects over one
 * open database. The constructor registers each DAO class with greenDAO's AbstractDaoMaster, which
 * builds the per-DAO configuration map that newSession hands to every session; a DAO not
 * registered here is not available from sessions. OpenHelper creates all tables when the database
 * file is first made. DevOpenHelper answers a version change by dropping every table and creating
 * it again, which loses stored rows. newDevSession chains these steps: it opens through
 * DevOpenHelper, wraps the database in a DaoMaster and returns a session.
 */
package com.zl.mapschoolteacher.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster and to the open helpers. Raising it makes Android call onUpgrade
     * on existing databases, which with DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call passes ifNotExists through. With false, the first table that already exists
        // makes execSQL throw, and the remaining creates do not run.
        ClassGroupDao.createTable(db, ifNotExists);
        ClassTeacherDao.createTable(db, ifNotExists);
        BlackListDao.createTable(db, ifNotExists);
        QuotaTagsDao.createTable(db, ifNotExists);
        ScheduleDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ClassParentsDao.createTable(db, ifNotExists);
        TeacherInfoDao.createTable(db, ifNotExists);
        DepartmentUserDao.createTable(db, ifNotExists);
        GradesDao.createTable(db, ifNotExists);
        TeacherCourseDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ClassGroupDao.dropTable(db, ifExists);
        ClassTeacherDao.dropTable(db, ifExists);
        BlackListDao.dropTable(db, ifExists);
        QuotaTagsDao.dropTable(db, ifExists);
        ScheduleDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ClassParentsDao.dropTable(db, ifExists);
        TeacherInfoDao.dropTable(db, ifExists);
        DepartmentUserDao.dropTable(db, ifExists);
        GradesDao.dropTable(db, ifExists);
        TeacherCourseDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb creates the file, or runs onCreate or onUpgrade as needed, before the
        // session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's StandardDatabase so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClassGroupDao.class);
        registerDaoClass(ClassTeacherDao.class);
        registerDaoClass(BlackListDao.class);
        registerDaoClass(QuotaTagsDao.class);
        registerDaoClass(ScheduleDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ClassParentsDao.class);
        registerDaoClass(TeacherInfoDao.class);
        registerDaoClass(DepartmentUserDao.class);
        registerDaoClass(GradesDao.class);
        registerDaoClass(TeacherCourseDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope means a session hands back the same cached object for the same
        // key; newSession(type) lets the caller pick another scope, such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new database, so an existing table
            // here is treated as an error rather than skipped.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so tables absent from the old version do not abort the
            // upgrade, then recreates all tables empty; oldVersion and newVersion are only logged.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
