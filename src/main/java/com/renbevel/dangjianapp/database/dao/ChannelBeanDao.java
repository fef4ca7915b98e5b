/*
 * Maps ChannelBean objects to the CHANNEL_BEAN table through greenDAO's AbstractDao, keyed by a
 * nullable Long in _id. Six properties, ordinals 0 to 5, set the one column order that
 * createTable, both bindValues overloads and both readEntity methods follow: ordinal n binds at
 * n+1 and is read from offset+n. id and channelType are NOT NULL integers, while name, thumbnail2
 * and url are nullable text. Inserting an entity with a null key lets SQLite choose the row id,
 * which updateKeyAfterInsert then writes back.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.database.bean.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHANNEL_BEAN".
*/
public class ChannelBeanDao extends AbstractDao<ChannelBean, Long> {

    /**
     * createTable and dropTable spell this name out literally instead of reading it from here.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * The channel's own id as a plain NOT NULL integer, apart from the local key; the DDL does
         * not make it unique.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ChannelType = new Property(3, int.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property Thumbnail2 = new Property(4, String.class, "thumbnail2", false, "THUMBNAIL2");
        /**
         * Last ordinal, 5: parameter 6 and cursor column offset+5.
         */
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
    }


    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is used only when asked for, so a repeat call on an existing table does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"CHANNEL_TYPE\" INTEGER NOT NULL ," + // 3: channelType
                "\"THUMBNAIL2\" TEXT," + // 4: thumbnail2
                "\"URL\" TEXT);"); // 5: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clears earlier values so that a null name, thumbnail2 or url is written as NULL rather
        // than as whatever the statement held before.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // channelType is a primitive int, so it is bound on every call, at parameter 4 for ordinal
        // 3.
        stmt.bindLong(4, entity.getChannelType());

        String thumbnail2 = entity.getThumbnail2();
        if (thumbnail2 != null) {
            stmt.bindString(5, thumbnail2);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // The same binding for SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getChannelType());

        String thumbnail2 = entity.getThumbnail2();
        if (thumbnail2 != null) {
            stmt.bindString(5, thumbnail2);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only _id is read; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order: with offset 0, url comes from column 5. TEXT columns
        // holding NULL come back as null.
        ChannelBean entity = new ChannelBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // channelType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnail2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Overwrites the given entity's fields from the row instead of creating a new object.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelType(cursor.getInt(offset + 3));
        entity.setThumbnail2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // Writes the row id assigned on insert back into the entity's key and returns it.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChannelBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // Needs a non-null entity; true once a key has been set.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares ChannelBean rows updatable to the base class.
        return true;
    }
    
}
