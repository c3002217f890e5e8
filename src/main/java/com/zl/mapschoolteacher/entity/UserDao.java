/*
 * Translates between User objects and the 15-column USER SQLite table for greenDAO, keyed by the
 * Long _id. Writing goes through bindValues, which copies each non-null field into statement slot
 * ordinal + 1. Reading goes through readKey and readEntity, which take column ordinal at the
 * caller's cursor offset. An insert finishes with updateKeyAfterInsert storing the new row id on
 * the entity. Properties, the CREATE TABLE column list, the bind slots and the cursor reads all
 * use the same numbering 0 to 14, so a new column must go at the same position in all four.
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
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and in the cursor, and one
         * less than its bind slot; Token, for example, is ordinal 13, column TOKEN, bind slot 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MId = new Property(1, String.class, "mId", false, "M_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(4, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property SchoolId = new Property(7, String.class, "schoolId", false, "SCHOOL_ID");
        public final static Property AccessId = new Property(8, String.class, "accessId", false, "ACCESS_ID");
        public final static Property HeadImg = new Property(9, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Avatar = new Property(10, String.class, "avatar", false, "AVATAR");
        public final static Property HxAccount = new Property(11, String.class, "hxAccount", false, "HX_ACCOUNT");
        public final static Property Sex = new Property(12, Integer.class, "sex", false, "SEX");
        public final static Property Token = new Property(13, String.class, "token", false, "TOKEN");
        /**
         * Declared as java.util.Date but stored in an INTEGER column. The conversion to and from
         * milliseconds happens only in bindValues and readEntity.
         */
        public final static Property Timestamp = new Property(14, java.util.Date.class, "timestamp", false, "TIMESTAMP");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it when NULL is
        // inserted and does not reuse ids of deleted rows. SEX and TIMESTAMP are INTEGER; every
        // other column is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_ID\" TEXT," + // 1: mId
                "\"UID\" TEXT," + // 2: uid
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"ACCOUNT\" TEXT," + // 4: account
                "\"PASSWORD\" TEXT," + // 5: password
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"SCHOOL_ID\" TEXT," + // 7: schoolId
                "\"ACCESS_ID\" TEXT," + // 8: accessId
                "\"HEAD_IMG\" TEXT," + // 9: headImg
                "\"AVATAR\" TEXT," + // 10: avatar
                "\"HX_ACCOUNT\" TEXT," + // 11: hxAccount
                "\"SEX\" INTEGER," + // 12: sex
                "\"TOKEN\" TEXT," + // 13: token
                "\"TIMESTAMP\" INTEGER );"); // 14: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resets all 15 slots so values bound for the previous entity on this reused statement
        // cannot leak into this row. Each null field below is skipped and so stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which makes SQLite assign a fresh rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(8, schoolId);
        }
 
        String accessId = entity.getAccessId();
        if (accessId != null) {
            stmt.bindString(9, accessId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(10, headImg);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(12, hxAccount);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // The Integer is widened to long and stored in the INTEGER SEX column; readEntity
            // reads it back with getInt.
            stmt.bindLong(13, sex);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(14, token);
        }
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Stored as epoch milliseconds: a Date one minute after the epoch binds 60000.
            stmt.bindLong(15, timestamp.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Mirrors the DatabaseStatement overload slot for slot on the raw Android SQLiteStatement;
        // a change to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(8, schoolId);
        }
 
        String accessId = entity.getAccessId();
        if (accessId != null) {
            stmt.bindString(9, accessId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(10, headImg);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(12, hxAccount);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(13, sex);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(14, token);
        }
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(15, timestamp.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a fresh User by passing the 15 columns by position to the all-fields constructor,
        // each NULL column becoming null. With offset 3, TOKEN is read from cursor column 16 and
        // TIMESTAMP is turned back into a Date from its milliseconds.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // account
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // schoolId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // accessId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headImg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avatar
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hxAccount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // sex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // token
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing entity, so a NULL column clears a value already
        // set on it rather than leaving that value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSchoolId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccessId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHxAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSex(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setToken(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimestamp(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Writing it back gives this object
        // its key, so the first insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(User entity) {
        // Dereferences entity without a check, so it must not be null. A User with no id reports
        // false, which marks it as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
