/*
 * Maps TeacherInfo objects to the single-column TEACHER_INFO table through greenDAO, keyed by a
 * Long stored in _id. The static createTable and dropTable run raw SQL. The bindValues pair copies
 * an entity's id into a prepared statement, and readKey and the readEntity pair turn a cursor row
 * back into a key or an entity. After an insert, updateKeyAfterInsert writes the new row id into
 * the entity. Column position 0 must stay the same in Properties, in the CREATE statement and in
 * the cursor reads.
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
 * DAO for table "TEACHER_INFO".
*/
public class TeacherInfoDao extends AbstractDao<TeacherInfo, Long> {

    public static final String TABLENAME = "TEACHER_INFO";

    /**
     * Properties of entity TeacherInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TeacherInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherInfo entity) {
        // Clears bindings first because prepared statements are reused; without it a null id would
        // keep the previous entity's value. A null id leaves slot 1 NULL, so SQLite assigns the
        // next AUTOINCREMENT rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherInfo entity) {
        // Same binding as the DatabaseStatement overload, on the raw Android statement; both must
        // bind the same slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so _id is read at offset + 0;
        // a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeacherInfo readEntity(Cursor cursor, int offset) {
        TeacherInfo entity = new TeacherInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeacherInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it gives the entity its new key,
        // so rowId 7 sets id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeacherInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TeacherInfo entity) {
        // Unlike getKey, this does not check for a null entity, so callers must pass one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
