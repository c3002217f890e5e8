/*
 * Maps QuotaTags objects to the twelve-column QUOTA_TAGS table through greenDAO's AbstractDao,
 * keyed by the Long _id column. createTable and dropTable manage the schema, bindValues copies an
 * entity into statement parameters for inserts and updates, readEntity and readKey rebuild it from
 * a cursor, and updateKeyAfterInsert stores the assigned row id. The String fields are nullable,
 * while type, subType, localIcon and pos are ints kept in NOT NULL columns, so they are always
 * bound and read without a null check. The in-memory selected flag of QuotaTags has no column
 * here.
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
 * DAO for table "QUOTA_TAGS".
*/
public class QuotaTagsDao extends AbstractDao<QuotaTags, Long> {

    public static final String TABLENAME = "QUOTA_TAGS";

    /**
     * Properties of entity QuotaTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are both the cursor positions readEntity adds to its offset and, plus
         * one, the bind parameter indexes; the int.class properties are the four NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagName = new Property(1, String.class, "tagName", false, "TAG_NAME");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property TypeName = new Property(4, String.class, "typeName", false, "TYPE_NAME");
        public final static Property SubType = new Property(5, int.class, "subType", false, "SUB_TYPE");
        public final static Property SubTypeName = new Property(6, String.class, "subTypeName", false, "SUB_TYPE_NAME");
        public final static Property Point = new Property(7, String.class, "point", false, "POINT");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
        public final static Property LocalIcon = new Property(10, int.class, "localIcon", false, "LOCAL_ICON");
        /**
         * Last ordinal is 11, so pos binds to parameter 12 and is read from offset + 11.
         */
        public final static Property Pos = new Property(11, int.class, "pos", false, "POS");
    }


    public QuotaTagsDao(DaoConfig config) {
        super(config);
    }
    
    public QuotaTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the four int columns matches the primitive fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"QUOTA_TAGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_NAME\" TEXT," + // 1: tagName
                "\"TAG\" TEXT," + // 2: tag
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"TYPE_NAME\" TEXT," + // 4: typeName
                "\"SUB_TYPE\" INTEGER NOT NULL," + // 5: subType
                "\"SUB_TYPE_NAME\" TEXT," + // 6: subTypeName
                "\"POINT\" TEXT," + // 7: point
                "\"REMARK\" TEXT," + // 8: remark
                "\"ICON\" TEXT," + // 9: icon
                "\"LOCAL_ICON\" INTEGER NOT NULL," + // 10: localIcon
                "\"POS\" INTEGER NOT NULL );"); // 11: pos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUOTA_TAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuotaTags entity) {
        // Clearing first leaves every parameter NULL, so a null String field is written as NULL
        // rather than a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id keeps parameter 1 NULL, so SQLite assigns a fresh AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
        // type is a primitive int, so it is bound unconditionally; an unset value is written as 0,
        // satisfying NOT NULL.
        stmt.bindLong(4, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
        // subType, ordinal 5, likewise always binds, to parameter 6.
        stmt.bindLong(6, entity.getSubType());
 
        String subTypeName = entity.getSubTypeName();
        if (subTypeName != null) {
            stmt.bindString(7, subTypeName);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(8, point);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
        // localIcon and pos likewise always bind, to parameters 11 and 12.
        stmt.bindLong(11, entity.getLocalIcon());
        stmt.bindLong(12, entity.getPos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuotaTags entity) {
        // Same bindings as the DatabaseStatement overload for the platform SQLiteStatement; change
        // both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
        stmt.bindLong(4, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
        stmt.bindLong(6, entity.getSubType());
 
        String subTypeName = entity.getSubTypeName();
        if (subTypeName != null) {
            stmt.bindString(7, subTypeName);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(8, point);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
        stmt.bindLong(11, entity.getLocalIcon());
        stmt.bindLong(12, entity.getPos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at the given offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuotaTags readEntity(Cursor cursor, int offset) {
        // Nullable columns map NULL to null; the int columns use getInt directly, which the NOT
        // NULL schema permits. With offset 0, type is column 3 and pos column 11.
        QuotaTags entity = new QuotaTags( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeName
            cursor.getInt(offset + 5), // subType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTypeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // point
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // icon
            cursor.getInt(offset + 10), // localIcon
            cursor.getInt(offset + 11) // pos
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuotaTags entity, int offset) {
        // Overwrites every persisted field of an existing instance but leaves selected as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubType(cursor.getInt(offset + 5));
        entity.setSubTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalIcon(cursor.getInt(offset + 10));
        entity.setPos(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuotaTags entity, long rowId) {
        // Example: a QuotaTags inserted with null id that becomes row 12 reports getId() 12
        // afterwards, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuotaTags entity) {
        // A null entity gives a null key; hasKey has no such check and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QuotaTags entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write values such as the new row id back into QuotaTags
        // instances.
        return true;
    }
    
}
