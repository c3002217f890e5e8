/*
 * Maps ClassTeacher objects to rows of the CLASS_TEACHER SQLite table for greenDAO's AbstractDao.
 * It follows the same pattern as ClassParentsDao: schema methods, two matching bindValues methods,
 * two readEntity methods and key handling. The column order fixed by the Properties ordinals ties
 * all of them together. The sex column at ordinal 8 is the one field stored as INTEGER and read
 * with getInt. A new entity's id is filled in from the SQLite row id after insert.
 */
package com.zl.mapschoolteacher.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLASS_TEACHER".
*/
public class ClassTeacherDao extends AbstractDao<ClassTeacher, Long> {

    public static final String TABLENAME = "CLASS_TEACHER";

    /**
     * Properties of entity ClassTeacher.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues; only Id is the primary key, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MId = new Property(1, String.class, "mId", false, "M_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HxAccount = new Property(5, String.class, "hxAccount", false, "HX_ACCOUNT");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ClassId = new Property(7, String.class, "classId", false, "CLASS_ID");
        /**
         * Integer property stored in an INTEGER column, so it is bound with bindLong and read with
         * getInt.
         */
        public final static Property Sex = new Property(8, Integer.class, "sex", false, "SEX");
    }


    public ClassTeacherDao(DaoConfig config) {
        super(config);
    }
    
    public ClassTeacherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Creates CLASS_TEACHER with an AUTOINCREMENT _id key and otherwise nullable columns. With
        // ifNotExists false the statement fails if the table already exists, which is how
        // DaoMaster.OpenHelper.onCreate calls it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_TEACHER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_ID\" TEXT," + // 1: mId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"HEAD_IMG\" TEXT," + // 4: headImg
                "\"HX_ACCOUNT\" TEXT," + // 5: hxAccount
                "\"COURSE_NAME\" TEXT," + // 6: courseName
                "\"CLASS_ID\" TEXT," + // 7: classId
                "\"SEX\" INTEGER);"); // 8: sex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper.onUpgrade calls this with ifExists true, so a missing table does not fail
        // the upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_TEACHER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassTeacher entity) {
        // Needed because null fields are skipped: a reused statement would otherwise keep the
        // previous teacher's value in that slot instead of writing NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound on a new teacher lets SQLite assign the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(6, hxAccount);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(8, classId);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            // The Integer unboxes and widens to long for bindLong; parameter 9 is ordinal 8 plus
            // one.
            stmt.bindLong(9, sex);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassTeacher entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(6, hxAccount);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(8, classId);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(9, sex);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset, or null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassTeacher readEntity(Cursor cursor, int offset) {
        // The isNull guards keep SQL NULL as Java null, and offset shifts every column: with
        // offset 2, classId comes from column 9.
        ClassTeacher entity = new ClassTeacher( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hxAccount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // classId
        );
        // sex is read after construction because the constructor has no sex parameter; without
        // this line every loaded teacher would have a null sex.
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassTeacher entity, int offset) {
        // Refills an existing object from every column, nulls included, so no field keeps an old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHxAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ClassTeacher entity, long rowId) {
        // Stores the row id from the insert so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassTeacher entity) {
        // Returns null instead of failing when the entity itself is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ClassTeacher entity) {
        // Calls getId directly, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks ClassTeacher as mutable, so greenDAO may write the generated key back through
        // updateKeyAfterInsert.
        return true;
    }
    
}
