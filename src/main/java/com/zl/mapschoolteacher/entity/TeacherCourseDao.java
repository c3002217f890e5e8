/*
 * Maps TeacherCourse objects to rows of a SQLite table that has an autoincrement long key, twelve
 * nullable text columns and one non-null integer column. createTable and dropTable are static and
 * run against a Database apart from any instance; the instance methods are hooks that the greenDAO
 * base class calls. Writes go through bindValues, which fills statement parameters 1 to 14 in
 * column order. Reads go through readKey and readEntity, which take the same columns from a cursor
 * starting at a given offset. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity, and hasKey and getKey then report it.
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
 * DAO for table "TEACHER_COURSE".
*/
public class TeacherCourseDao extends AbstractDao<TeacherCourse, Long> {

    /**
     * The same name is written literally in the create, index and drop statements, so a rename has
     * to change every copy.
     */
    public static final String TABLENAME = "TEACHER_COURSE";

    /**
     * Properties of entity TeacherCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's read offset and its bind index minus one: UserId is
         * ordinal 1, is read at offset + 1 and is bound to parameter 2. The true flag marks Id as
         * the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property SchoolId = new Property(3, String.class, "schoolId", false, "SCHOOL_ID");
        public final static Property CourseId = new Property(4, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(5, String.class, "courseName", false, "COURSE_NAME");
        public final static Property GradeId = new Property(6, String.class, "gradeId", false, "GRADE_ID");
        public final static Property GradeName = new Property(7, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property TermId = new Property(8, String.class, "termId", false, "TERM_ID");
        public final static Property TermName = new Property(9, String.class, "termName", false, "TERM_NAME");
        public final static Property ClassId = new Property(10, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(11, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassNumber = new Property(12, String.class, "classNumber", false, "CLASS_NUMBER");
        /**
         * A primitive int that can never be null, matching the NOT NULL column and the unchecked
         * read and bind below.
         */
        public final static Property Master = new Property(13, int.class, "master", false, "MASTER");
    }


    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument form below.
     */
    public TeacherCourseDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the table and all three indexes gain IF NOT EXISTS, so the
        // call can be repeated on an existing database; when it is false, a second call fails on
        // the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and cursor indexes.
        // AUTOINCREMENT on _id means that a row inserted with no id gets a fresh one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SCHOOL_ID\" TEXT," + // 3: schoolId
                "\"COURSE_ID\" TEXT," + // 4: courseId
                "\"COURSE_NAME\" TEXT," + // 5: courseName
                "\"GRADE_ID\" TEXT," + // 6: gradeId
                "\"GRADE_NAME\" TEXT," + // 7: gradeName
                "\"TERM_ID\" TEXT," + // 8: termId
                "\"TERM_NAME\" TEXT," + // 9: termName
                "\"CLASS_ID\" TEXT," + // 10: classId
                "\"CLASS_NAME\" TEXT," + // 11: className
                "\"CLASS_NUMBER\" TEXT," + // 12: classNumber
                "\"MASTER\" INTEGER NOT NULL );"); // 13: master
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TEACHER_COURSE_USER_ID ON TEACHER_COURSE" +
                " (\"USER_ID\" ASC);");
        // The indexes on USER_ID, COURSE_ID and CLASS_ID serve lookups filtered by those ids; they
        // are created after the table because they refer to it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TEACHER_COURSE_COURSE_ID ON TEACHER_COURSE" +
                " (\"COURSE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TEACHER_COURSE_CLASS_ID ON TEACHER_COURSE" +
                " (\"CLASS_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its three indexes; when ifExists is false, the call
        // fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_COURSE\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement, where parameter n takes property ordinal n - 1.
     * clearBindings runs first because a statement can be reused: a null field is then left
     * unbound and stored as NULL, rather than keeping the previous entity's value. A null id
     * leaves parameter 1 NULL, so the autoincrement key chooses the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherCourse entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(4, schoolId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(5, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        String gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindString(7, gradeId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(8, gradeName);
        }
 
        String termId = entity.getTermId();
        if (termId != null) {
            stmt.bindString(9, termId);
        }
 
        String termName = entity.getTermName();
        if (termName != null) {
            stmt.bindString(10, termName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(11, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(12, className);
        }
 
        String classNumber = entity.getClassNumber();
        if (classNumber != null) {
            stmt.bindString(13, classNumber);
        }
        // Always bound, widened from int to long; it is the only value written without a null
        // check.
        stmt.bindLong(14, entity.getMaster());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement; the
     * two must stay in step or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherCourse entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(4, schoolId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(5, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        String gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindString(7, gradeId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(8, gradeName);
        }
 
        String termId = entity.getTermId();
        if (termId != null) {
            stmt.bindString(9, termId);
        }
 
        String termName = entity.getTermName();
        if (termName != null) {
            stmt.bindString(10, termName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(11, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(12, className);
        }
 
        String classNumber = entity.getClassNumber();
        if (classNumber != null) {
            stmt.bindString(13, classNumber);
        }
        stmt.bindLong(14, entity.getMaster());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; the offset lets the base class read from a
        // cursor whose entity columns do not start at index 0. isNull is checked first so that a
        // NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeacherCourse readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 13, so with offset 14 the id comes from index 14
        // and master from 27. Each NULL id or text column becomes null; master uses getInt
        // directly because its column is NOT NULL.
        TeacherCourse entity = new TeacherCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schoolId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courseName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gradeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gradeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // termId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // termName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // classId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // className
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // classNumber
            cursor.getInt(offset + 13) // master
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherCourse entity, int offset) {
        // Overwrites every field of an existing entity, setting a field back to null when its
        // column is NULL, so none of the entity's previous values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchoolId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGradeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGradeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTermId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTermName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClassNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaster(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeacherCourse entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId from the insert is the key itself; storing
        // it gives the entity its id, for example 1 for the first row inserted into an empty
        // table.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeacherCourse entity) {
        // Returns null both for a null entity and for an entity that has not yet been inserted,
        // instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TeacherCourse entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        // An entity counts as keyed once its id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be updated through
        // their key.
        return true;
    }
    
}
