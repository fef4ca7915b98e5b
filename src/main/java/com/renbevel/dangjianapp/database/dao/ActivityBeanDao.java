/*
 * Maps ActivityBean objects to rows of the ACTIVITY_BEAN SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long in the _id column. createTable and dropTable manage the schema, both
 * bindValues overloads copy an entity into an insert or update statement, and readKey and both
 * readEntity methods rebuild an entity from a cursor row. All of them follow one column order set
 * by the Properties ordinals 0 to 18: ordinal n is bind parameter n+1 and cursor column offset+n.
 * After an insert, updateKeyAfterInsert stores the new row id on the entity, so hasKey then
 * reports true for it.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.database.bean.ActivityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITY_BEAN".
*/
public class ActivityBeanDao extends AbstractDao<ActivityBean, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "ACTIVITY_BEAN";

    /**
     * Properties of entity ActivityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and backed by the _id column; it is the local row
         * key, separate from the id property below.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * The activity's own id, stored as a plain NOT NULL integer; the DDL gives it no UNIQUE
         * constraint, so the same id can appear in several rows under different keys.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Sponsor = new Property(4, String.class, "sponsor", false, "SPONSOR");
        public final static Property ActAddress = new Property(5, String.class, "actAddress", false, "ACT_ADDRESS");
        public final static Property BeginTime = new Property(6, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        public final static Property SignBeginTime = new Property(8, String.class, "signBeginTime", false, "SIGN_BEGIN_TIME");
        /**
         * Properties 9 to 13 are Java int fields, so their columns are NOT NULL INTEGER and
         * bindValues binds them every time; the String properties map to nullable TEXT columns.
         */
        public final static Property MaxMember = new Property(9, int.class, "maxMember", false, "MAX_MEMBER");
        public final static Property JoinCount = new Property(10, int.class, "joinCount", false, "JOIN_COUNT");
        public final static Property IsComfirm = new Property(11, int.class, "isComfirm", false, "IS_COMFIRM");
        public final static Property ActStatus = new Property(12, int.class, "actStatus", false, "ACT_STATUS");
        public final static Property IsRemind = new Property(13, int.class, "isRemind", false, "IS_REMIND");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property Thumbnail = new Property(15, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property SharePath = new Property(16, String.class, "sharePath", false, "SHARE_PATH");
        public final static Property WordPath = new Property(17, String.class, "wordPath", false, "WORD_PATH");
        /**
         * Last ordinal, 18. A new property would take ordinal 19, bind parameter 20 and cursor
         * column offset+19, and has to be added to createTable, both bindValues methods and both
         * readEntity methods together.
         */
        public final static Property PdfPath = new Property(18, String.class, "pdfPath", false, "PDF_PATH");
    }


    /**
     * Builds the DAO without a session; the two-argument form below also attaches it to a
     * DaoSession.
     */
    public ActivityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL key makes SQLite
        // assign a new row id that is never reused; the trailing comments give each column's
        // property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"SPONSOR\" TEXT," + // 4: sponsor
                "\"ACT_ADDRESS\" TEXT," + // 5: actAddress
                "\"BEGIN_TIME\" TEXT," + // 6: beginTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"SIGN_BEGIN_TIME\" TEXT," + // 8: signBeginTime
                "\"MAX_MEMBER\" INTEGER NOT NULL ," + // 9: maxMember
                "\"JOIN_COUNT\" INTEGER NOT NULL ," + // 10: joinCount
                "\"IS_COMFIRM\" INTEGER NOT NULL ," + // 11: isComfirm
                "\"ACT_STATUS\" INTEGER NOT NULL ," + // 12: actStatus
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 13: isRemind
                "\"REMARK\" TEXT," + // 14: remark
                "\"THUMBNAIL\" TEXT," + // 15: thumbnail
                "\"SHARE_PATH\" TEXT," + // 16: sharePath
                "\"WORD_PATH\" TEXT," + // 17: wordPath
                "\"PDF_PATH\" TEXT);"); // 18: pdfPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping an absent table
        // makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityBean entity) {
        // A statement can serve many entities, and a null String is handled by skipping its bind.
        // Clearing first makes each skipped parameter NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null key leaves parameter 1 NULL, and the AUTOINCREMENT column turns that into a fresh
        // row id on insert.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        // Bind indices are 1-based, one above the property ordinal: id has ordinal 1 and binds at
        // 2.
        stmt.bindLong(2, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String sponsor = entity.getSponsor();
        if (sponsor != null) {
            stmt.bindString(5, sponsor);
        }

        String actAddress = entity.getActAddress();
        if (actAddress != null) {
            stmt.bindString(6, actAddress);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }

        String signBeginTime = entity.getSignBeginTime();
        if (signBeginTime != null) {
            stmt.bindString(9, signBeginTime);
        }
        // Primitive int fields cannot be null, so they are bound without a check; bindLong widens
        // each int to long.
        stmt.bindLong(10, entity.getMaxMember());
        stmt.bindLong(11, entity.getJoinCount());
        stmt.bindLong(12, entity.getIsComfirm());
        stmt.bindLong(13, entity.getActStatus());
        stmt.bindLong(14, entity.getIsRemind());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(16, thumbnail);
        }

        String sharePath = entity.getSharePath();
        if (sharePath != null) {
            stmt.bindString(17, sharePath);
        }

        String wordPath = entity.getWordPath();
        if (wordPath != null) {
            stmt.bindString(18, wordPath);
        }

        String pdfPath = entity.getPdfPath();
        if (pdfPath != null) {
            // The index rule worked through: pdfPath has ordinal 18, so it binds at 19, the last
            // of the nineteen parameters.
            stmt.bindString(19, pdfPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityBean entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type; when columns change, both bodies must change the same way.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String sponsor = entity.getSponsor();
        if (sponsor != null) {
            stmt.bindString(5, sponsor);
        }

        String actAddress = entity.getActAddress();
        if (actAddress != null) {
            stmt.bindString(6, actAddress);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }

        String signBeginTime = entity.getSignBeginTime();
        if (signBeginTime != null) {
            stmt.bindString(9, signBeginTime);
        }
        stmt.bindLong(10, entity.getMaxMember());
        stmt.bindLong(11, entity.getJoinCount());
        stmt.bindLong(12, entity.getIsComfirm());
        stmt.bindLong(13, entity.getActStatus());
        stmt.bindLong(14, entity.getIsRemind());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(16, thumbnail);
        }

        String sharePath = entity.getSharePath();
        if (sharePath != null) {
            stmt.bindString(17, sharePath);
        }

        String wordPath = entity.getWordPath();
        if (wordPath != null) {
            stmt.bindString(18, wordPath);
        }

        String pdfPath = entity.getPdfPath();
        if (pdfPath != null) {
            stmt.bindString(19, pdfPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivityBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must follow
        // the ordinals. offset is where this entity's columns start in the row: with offset 5,
        // title (ordinal 2) is read from column 7. Nullable TEXT columns are tested with isNull so
        // they come back as null.
        ActivityBean entity = new ActivityBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sponsor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signBeginTime
            cursor.getInt(offset + 9), // maxMember
            cursor.getInt(offset + 10), // joinCount
            cursor.getInt(offset + 11), // isComfirm
            cursor.getInt(offset + 12), // actStatus
            cursor.getInt(offset + 13), // isRemind
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // thumbnail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sharePath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // wordPath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // pdfPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityBean entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one, using the same offsets as the constructor form above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSponsor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSignBeginTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaxMember(cursor.getInt(offset + 9));
        entity.setJoinCount(cursor.getInt(offset + 10));
        entity.setIsComfirm(cursor.getInt(offset + 11));
        entity.setActStatus(cursor.getInt(offset + 12));
        entity.setIsRemind(cursor.getInt(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThumbnail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSharePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWordPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPdfPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivityBean entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it on the entity ties the object
        // to its row, so later updates and deletes by key reach that row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivityBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityBean entity) {
        // True once the entity has a key, whether set by the caller or stored by
        // updateKeyAfterInsert; the entity itself must not be null here.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring to the base class that ActivityBean rows may be updated in
        // place; the setter-based readEntity above is the matching read path.
        return true;
    }
    
}
