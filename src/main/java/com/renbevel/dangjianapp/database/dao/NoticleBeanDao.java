/*
 * Maps NoticleBean objects to rows of the NOTICLE_BEAN table and back. Properties fixes the column
 * order, and four places share it: the CREATE TABLE statement, the 1-based bind indexes in both
 * bindValues overloads, and the cursor positions read by readKey and readEntity. A change to one
 * of these must be made in all of them. On insert, a null key lets SQLite assign the row id, and
 * updateKeyAfterInsert writes that id back into the entity.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.database.bean.NoticleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTICLE_BEAN".
*/
public class NoticleBeanDao extends AbstractDao<NoticleBean, Long> {

    public static final String TABLENAME = "NOTICLE_BEAN";

    /**
     * Properties of entity NoticleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in the "_id" column; the app-level id is a separate NOT
         * NULL column at ordinal 1.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SharePath = new Property(5, String.class, "sharePath", false, "SHARE_PATH");
        public final static Property IsMeet = new Property(6, boolean.class, "isMeet", false, "IS_MEET");
        public final static Property Remind = new Property(7, boolean.class, "remind", false, "REMIND");
    }


    public NoticleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoticleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1. The three NOT NULL columns match the three fields
        // that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICLE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"SHARE_PATH\" TEXT," + // 5: sharePath
                "\"IS_MEET\" INTEGER NOT NULL ," + // 6: isMeet
                "\"REMIND\" INTEGER NOT NULL );"); // 7: remind
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticleBean entity) {
        // Statements are reused from one entity to the next. Without clearing, a null field here
        // would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long key = entity.getKey();
        // Leaving the key unbound writes NULL, so the AUTOINCREMENT column receives a new row id.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        // Each bind index is the ordinal plus one: id has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }

        String sharePath = entity.getSharePath();
        if (sharePath != null) {
            stmt.bindString(6, sharePath);
        }
        // true binds 1 and false binds 0; reading turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsMeet() ? 1L: 0L);
        stmt.bindLong(8, entity.getRemind() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticleBean entity) {
        // Same bindings as the overload above, but for a raw platform statement; the two must stay
        // identical.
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

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }

        String sharePath = entity.getSharePath();
        if (sharePath != null) {
            stmt.bindString(6, sharePath);
        }
        stmt.bindLong(7, entity.getIsMeet() ? 1L: 0L);
        stmt.bindLong(8, entity.getRemind() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so they can follow other
        // columns in a wider query. A NULL key reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoticleBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns starting at offset. The key and text
        // columns become null when NULL; id and the two flags are read as primitives.
        NoticleBean entity = new NoticleBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sharePath
            cursor.getShort(offset + 6) != 0, // isMeet
            cursor.getShort(offset + 7) != 0 // remind
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoticleBean entity, int offset) {
        // Fills an entity the caller already holds, in place, from the same columns.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSharePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsMeet(cursor.getShort(offset + 6) != 0);
        entity.setRemind(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoticleBean entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it lets later update and
        // delete calls find that row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoticleBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoticleBean entity) {
        // A null key marks an entity that has not been stored yet; greenDAO's save uses this to
        // choose between insert and update.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to write changed fields back to the row with this key.
        return true;
    }
    
}
