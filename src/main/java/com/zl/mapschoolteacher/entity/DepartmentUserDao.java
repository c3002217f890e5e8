/*
 * Maps DepartmentUser objects to the DEPARTMENT_USER table through greenDAO's AbstractDao, keyed
 * by the Long _id column. createTable and dropTable manage the schema; bindValues writes the eight
 * fields into statement parameters, readEntity and readKey read them back from a cursor, and
 * updateKeyAfterInsert copies the assigned row id into the entity. Every field is nullable: nulls
 * are left unbound on write and come back as null on read. Property ordinals, createTable column
 * order, bind indexes (ordinal plus 1) and cursor offsets must all stay in the same order.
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
 * DAO for table "DEPARTMENT_USER".
*/
public class DepartmentUserDao extends AbstractDao<DepartmentUser, Long> {

    public static final String TABLENAME = "DEPARTMENT_USER";

    /**
     * Properties of entity DepartmentUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions readEntity adds to its offset; bindValues uses
         * ordinal + 1 because SQLite parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MId = new Property(1, String.class, "mId", false, "M_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HxAccount = new Property(5, String.class, "hxAccount", false, "HX_ACCOUNT");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Plain Long column; Properties.DepartmentId can be used in a QueryBuilder to filter users
         * of one department.
         */
        public final static Property DepartmentId = new Property(7, Long.class, "departmentId", false, "DEPARTMENT_ID");
    }


    public DepartmentUserDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEPARTMENT_ID is an INTEGER with no foreign-key clause, so deleting a department leaves
        // its users' departmentId unchanged.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_ID\" TEXT," + // 1: mId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"HEAD_IMG\" TEXT," + // 4: headImg
                "\"HX_ACCOUNT\" TEXT," + // 5: hxAccount
                "\"COURSE_NAME\" TEXT," + // 6: courseName
                "\"DEPARTMENT_ID\" INTEGER );"); // 7: departmentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepartmentUser entity) {
        // Clearing first sets all eight parameters to NULL, so any field skipped below is written
        // as NULL rather than a value left from a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id keeps parameter 1 NULL, letting the AUTOINCREMENT column assign a new row id
        // on insert.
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
        // Example: hxAccount has ordinal 5, so it binds to parameter 6.
        if (hxAccount != null) {
            stmt.bindString(6, hxAccount);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(8, departmentId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepartmentUser entity) {
        // Same bindings as the DatabaseStatement overload for the platform SQLiteStatement; keep
        // both in step when columns change.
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
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(8, departmentId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the given offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DepartmentUser readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal and NULL becomes null; with offset 0, userName
        // comes from column 2 and departmentId from column 7.
        DepartmentUser entity = new DepartmentUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hxAccount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // departmentId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepartmentUser entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including ones the row
        // holds as NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHxAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDepartmentId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DepartmentUser entity, long rowId) {
        // Stores the new row id so the entity has a key after insert; the same value is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DepartmentUser entity) {
        // Returns null for a null entity; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DepartmentUser entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write values such as the new row id back into
        // DepartmentUser instances.
        return true;
    }
    
}
