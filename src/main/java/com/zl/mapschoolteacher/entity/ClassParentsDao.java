/*
 * Maps ClassParents objects to rows of the CLASS_PARENTS SQLite table for greenDAO's AbstractDao,
 * which drives the actual reads and writes. createTable and dropTable manage the schema, and the
 * two bindValues methods copy an entity's fields into an insert or update statement. The
 * readEntity methods build or refill entities from a cursor row. Every method relies on the one
 * fixed column order given by the ordinals in Properties, so a column added or moved must change
 * the table SQL, both bindValues methods and both readEntity methods together. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity, which getKey and hasKey then report.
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
 * DAO for table "CLASS_PARENTS".
*/
public class ClassParentsDao extends AbstractDao<ClassParents, Long> {

    public static final String TABLENAME = "CLASS_PARENTS";

    /**
     * Properties of entity ClassParents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column ordinal, used as the cursor offset in readEntity;
         * bindValues binds at ordinal plus one because statement parameters are 1-based. The last
         * string is the SQL column name, and only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property Sid = new Property(2, String.class, "sid", false, "SID");
        public final static Property StudentName = new Property(3, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property RelateName = new Property(4, String.class, "relateName", false, "RELATE_NAME");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(6, String.class, "account", false, "ACCOUNT");
        public final static Property HeadImg = new Property(7, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HxAccount = new Property(8, String.class, "hxAccount", false, "HX_ACCOUNT");
        public final static Property ClassId = new Property(9, String.class, "classId", false, "CLASS_ID");
    }


    public ClassParentsDao(DaoConfig config) {
        super(config);
    }
    
    public ClassParentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table is already present, which is how
        // DaoMaster.OpenHelper.onCreate calls it. The _id column is an AUTOINCREMENT integer key,
        // so SQLite does not reuse ids after deletes. All other columns are nullable TEXT with no
        // constraints, so duplicate parents are not rejected here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_PARENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PID\" TEXT," + // 1: pid
                "\"SID\" TEXT," + // 2: sid
                "\"STUDENT_NAME\" TEXT," + // 3: studentName
                "\"RELATE_NAME\" TEXT," + // 4: relateName
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"ACCOUNT\" TEXT," + // 6: account
                "\"HEAD_IMG\" TEXT," + // 7: headImg
                "\"HX_ACCOUNT\" TEXT," + // 8: hxAccount
                "\"CLASS_ID\" TEXT );"); // 9: classId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error; DevOpenHelper.onUpgrade
        // uses that form.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_PARENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassParents entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot, while a cleared
        // slot is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL into the INTEGER PRIMARY
        // KEY column and SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(3, sid);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(4, studentName);
        }
 
        String relateName = entity.getRelateName();
        if (relateName != null) {
            stmt.bindString(5, relateName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(8, headImg);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(9, hxAccount);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            // Index 10 is the last parameter, matching ordinal 9 of ClassId.
            stmt.bindString(10, classId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassParents entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(3, sid);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(4, studentName);
        }
 
        String relateName = entity.getRelateName();
        if (relateName != null) {
            stmt.bindString(5, relateName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(8, headImg);
        }
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(9, hxAccount);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(10, classId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when _id is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassParents readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's first column sits in the cursor, so the same code works
        // when the row starts after other columns. Each isNull check turns SQL NULL into Java null
        // instead of whatever getLong or getString would return for it. Example: with offset 3,
        // studentName comes from cursor column 6.
        ClassParents entity = new ClassParents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // studentName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // relateName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // account
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hxAccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // classId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassParents entity, int offset) {
        // Overwrites every field of an existing entity, setting fields to null where the row has
        // NULL, so nothing from its previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudentName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelateName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHxAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClassId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ClassParents entity, long rowId) {
        // Writes the row id SQLite returned into the entity, so later updates and deletes of the
        // same object address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassParents entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ClassParents entity) {
        // True only once an id is set, by the caller or after an insert; the entity itself must
        // not be null, since getId is called on it directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks ClassParents as mutable, so greenDAO may write generated keys back
        // into it through updateKeyAfterInsert.
        return true;
    }
    
}
