/*
 * Persists ChatMessageBean objects in the CHAT_MESSAGE_BEAN table through greenDAO's AbstractDao,
 * keyed by a nullable Long in _id. Eleven properties, ordinals 0 to 10, fix the column order used
 * throughout: ordinal n is bind parameter n+1 and cursor column offset+n. Besides the key there
 * are five primitive fields stored as NOT NULL integers, time among them as a long, and five
 * nullable text fields. updateKeyAfterInsert puts the row id assigned on insert back on the
 * entity.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_MESSAGE_BEAN".
*/
public class ChatMessageBeanDao extends AbstractDao<ChatMessageBean, Long> {

    /**
     * The SQL below repeats this name literally instead of using the constant.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_BEAN";

    /**
     * Properties of entity ChatMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * chatId is a NOT NULL integer with no index or uniqueness in the DDL, so many messages
         * can share one chatId.
         */
        public final static Property ChatId = new Property(1, int.class, "chatId", false, "CHAT_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * The only long property: it is stored in an INTEGER column, which holds 64-bit values,
         * and read back with getLong so it is not truncated.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Messagetype = new Property(5, int.class, "messagetype", false, "MESSAGETYPE");
        public final static Property UserContent = new Property(6, String.class, "userContent", false, "USER_CONTENT");
        public final static Property UserHeadIcon = new Property(7, String.class, "userHeadIcon", false, "USER_HEAD_ICON");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageLocal = new Property(9, String.class, "imageLocal", false, "IMAGE_LOCAL");
        /**
         * Last ordinal, 10: bind parameter 11 and cursor column offset+10.
         */
        public final static Property SendState = new Property(10, int.class, "sendState", false, "SEND_STATE");
    }


    public ChatMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the create becomes a no-op on an existing table instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each int or long property gets NOT NULL and each String is nullable; the table ends with
        // the integer SEND_STATE column.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"CHAT_ID\" INTEGER NOT NULL ," + // 1: chatId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"MESSAGETYPE\" INTEGER NOT NULL ," + // 5: messagetype
                "\"USER_CONTENT\" TEXT," + // 6: userContent
                "\"USER_HEAD_ICON\" TEXT," + // 7: userHeadIcon
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"IMAGE_LOCAL\" TEXT," + // 9: imageLocal
                "\"SEND_STATE\" INTEGER NOT NULL );"); // 10: sendState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, an absent table is skipped without an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageBean entity) {
        // Null String fields leave their parameters unbound, and this clear makes those parameters
        // NULL rather than values left from an earlier message.
        stmt.clearBindings();

        // An unbound key lets the AUTOINCREMENT column assign the row id.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getChatId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        // time is bound as its full long value; the int fields next to it are widened by bindLong.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getMessagetype());

        String userContent = entity.getUserContent();
        if (userContent != null) {
            stmt.bindString(7, userContent);
        }

        String userHeadIcon = entity.getUserHeadIcon();
        if (userHeadIcon != null) {
            stmt.bindString(8, userHeadIcon);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String imageLocal = entity.getImageLocal();
        if (imageLocal != null) {
            stmt.bindString(10, imageLocal);
        }
        // sendState, ordinal 10, binds at 11 with no null check because it is an int.
        stmt.bindLong(11, entity.getSendState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageBean entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; both bodies must list the
        // same columns in the same order.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getChatId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getMessagetype());

        String userContent = entity.getUserContent();
        if (userContent != null) {
            stmt.bindString(7, userContent);
        }

        String userHeadIcon = entity.getUserHeadIcon();
        if (userHeadIcon != null) {
            stmt.bindString(8, userHeadIcon);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String imageLocal = entity.getImageLocal();
        if (imageLocal != null) {
            stmt.bindString(10, imageLocal);
        }
        stmt.bindLong(11, entity.getSendState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMessageBean readEntity(Cursor cursor, int offset) {
        // With offset 2, time (ordinal 3) is read from column 5 through getLong. String columns
        // are null-checked and numeric ones are not.
        ChatMessageBean entity = new ChatMessageBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // chatId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getLong(offset + 3), // time
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // messagetype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userHeadIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageLocal
            cursor.getInt(offset + 10) // sendState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessageBean entity, int offset) {
        // Refresh path: fills an existing message from the row through its setters, using the same
        // offsets as the constructor form.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatId(cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setMessagetype(cursor.getInt(offset + 5));
        entity.setUserContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserHeadIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageLocal(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendState(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageBean entity, long rowId) {
        // Stores the row id from the insert as the entity's key and returns it.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatMessageBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageBean entity) {
        // The entity must be non-null; true once its key is set.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares ChatMessageBean rows updatable to the base class.
        return true;
    }
    
}
