/*
 * Stores ApproveLeaveBean records in the APPROVE_LEAVE_BEAN table through greenDAO's AbstractDao,
 * keyed by a nullable Long in _id. Eleven properties, ordinals 0 to 10, fix the shared column
 * order: bindValues writes ordinal n at parameter n+1, and readEntity reads it from cursor column
 * offset+n. Five of them, actId, meetingCategory, memberId, status and isLeave, are ints that are
 * bound and read without null checks, while the five String fields are nullable. The row id
 * assigned on insert is written back to the entity by updateKeyAfterInsert.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APPROVE_LEAVE_BEAN".
*/
public class ApproveLeaveBeanDao extends AbstractDao<ApproveLeaveBean, Long> {

    /**
     * The SQL strings below repeat this name literally instead of referring to the constant.
     */
    public static final String TABLENAME = "APPROVE_LEAVE_BEAN";

    /**
     * Properties of entity ApproveLeaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary-key property on _id: the local row key that SQLite assigns, distinct from actId
         * and memberId.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * actId and memberId are plain NOT NULL integers with no uniqueness or foreign-key
         * constraint in the DDL, so several rows can hold the same pair.
         */
        public final static Property ActId = new Property(1, int.class, "actId", false, "ACT_ID");
        public final static Property MeetingCategory = new Property(2, int.class, "meetingCategory", false, "MEETING_CATEGORY");
        public final static Property MemberId = new Property(3, int.class, "memberId", false, "MEMBER_ID");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property LeaveReason = new Property(7, String.class, "leaveReason", false, "LEAVE_REASON");
        public final static Property IsLeave = new Property(8, int.class, "isLeave", false, "IS_LEAVE");
        public final static Property MeetingTypeName = new Property(9, String.class, "meetingTypeName", false, "MEETING_TYPE_NAME");
        /**
         * Highest ordinal, 10: bind parameter 11 and cursor column offset+10.
         */
        public final static Property BeginTime = new Property(10, String.class, "beginTime", false, "BEGIN_TIME");
    }


    public ApproveLeaveBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ApproveLeaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated calls succeed on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the ordinals; int properties carry NOT NULL and String properties do not.
        db.execSQL("CREATE TABLE " + constraint + "\"APPROVE_LEAVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ACT_ID\" INTEGER NOT NULL ," + // 1: actId
                "\"MEETING_CATEGORY\" INTEGER NOT NULL ," + // 2: meetingCategory
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 3: memberId
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"UPDATE_TIME\" TEXT," + // 6: updateTime
                "\"LEAVE_REASON\" TEXT," + // 7: leaveReason
                "\"IS_LEAVE\" INTEGER NOT NULL ," + // 8: isLeave
                "\"MEETING_TYPE_NAME\" TEXT," + // 9: meetingTypeName
                "\"BEGIN_TIME\" TEXT);"); // 10: beginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, IF EXISTS keeps a missing table from causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPROVE_LEAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApproveLeaveBean entity) {
        // Null String fields are skipped, so without this clear a reused statement would keep the
        // previous entity's strings in those slots.
        stmt.clearBindings();

        // A null key stays unbound, so an insert receives a new AUTOINCREMENT id.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getActId());
        stmt.bindLong(3, entity.getMeetingCategory());
        stmt.bindLong(4, entity.getMemberId());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        // status lies between two String columns: ordinal 5, so parameter 6.
        stmt.bindLong(6, entity.getStatus());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }

        String leaveReason = entity.getLeaveReason();
        if (leaveReason != null) {
            stmt.bindString(8, leaveReason);
        }
        stmt.bindLong(9, entity.getIsLeave());

        String meetingTypeName = entity.getMeetingTypeName();
        if (meetingTypeName != null) {
            stmt.bindString(10, meetingTypeName);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(11, beginTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApproveLeaveBean entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; any column
        // change goes into both.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getActId());
        stmt.bindLong(3, entity.getMeetingCategory());
        stmt.bindLong(4, entity.getMemberId());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        stmt.bindLong(6, entity.getStatus());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }

        String leaveReason = entity.getLeaveReason();
        if (leaveReason != null) {
            stmt.bindString(8, leaveReason);
        }
        stmt.bindLong(9, entity.getIsLeave());

        String meetingTypeName = entity.getMeetingTypeName();
        if (meetingTypeName != null) {
            stmt.bindString(10, meetingTypeName);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(11, beginTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApproveLeaveBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity start partway through a row: with offset 3, leaveReason (ordinal
        // 7) is read from column 10. Only the String columns are checked with isNull.
        ApproveLeaveBean entity = new ApproveLeaveBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // actId
            cursor.getInt(offset + 2), // meetingCategory
            cursor.getInt(offset + 3), // memberId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leaveReason
            cursor.getInt(offset + 8), // isLeave
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // meetingTypeName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // beginTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApproveLeaveBean entity, int offset) {
        // Refresh path: copies the row into an existing entity through its setters, using the same
        // offsets as the constructor call above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActId(cursor.getInt(offset + 1));
        entity.setMeetingCategory(cursor.getInt(offset + 2));
        entity.setMemberId(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeaveReason(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLeave(cursor.getInt(offset + 8));
        entity.setMeetingTypeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBeginTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApproveLeaveBean entity, long rowId) {
        // Stores the SQLite row id on the entity after the insert and returns it as the key.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApproveLeaveBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApproveLeaveBean entity) {
        // Tests only the key; the entity passed in must not be null.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares ApproveLeaveBean rows updatable to the base class.
        return true;
    }
    
}
