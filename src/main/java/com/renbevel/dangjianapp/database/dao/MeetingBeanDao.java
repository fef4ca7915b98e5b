/*
 * Maps MeetingBean objects to rows of the MEETING_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long. The Properties ordinals, the column list in createTable, the
 * 1-based bind slots in both bindValues overloads and the cursor offsets in readEntity all follow
 * one fixed column order, 0 to 39. Writes go through bindValues, where null strings are left
 * unbound so they are stored as NULL, and the auto-assigned row id is then copied back through
 * updateKeyAfterInsert. Reads go through readKey and the two readEntity overloads: one builds a
 * new bean and the other overwrites an existing one. createTable and dropTable manage the schema,
 * so they must run before any of the instance methods touch the table.
 */
package com.renbevel.dangjianapp.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.dangjianapp.database.bean.MeetingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEETING_BEAN".
*/
public class MeetingBeanDao extends AbstractDao<MeetingBean, Long> {

    /**
     * Table name used by the DDL below; the same literal is repeated inside the createTable and
     * dropTable strings, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MEETING_BEAN";

    /**
     * Properties of entity MeetingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Only this one has the primary-key flag set, and it maps the nullable Long key to
         * the _id column, which is the row identity for the DAO.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * Despite its name, id is an ordinary NOT NULL int column (ID) at ordinal 1, separate from
         * the _id primary key above, and nothing here treats it as unique.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        /**
         * String-typed properties map to nullable TEXT columns, while int-typed ones such as
         * IsRemind map to INTEGER NOT NULL; each bind and read step below follows that split.
         */
        public final static Property MeetingType = new Property(2, String.class, "meetingType", false, "MEETING_TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property MeetingAddress = new Property(5, String.class, "meetingAddress", false, "MEETING_ADDRESS");
        public final static Property BeginTime = new Property(6, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        public final static Property IsRemind = new Property(8, int.class, "isRemind", false, "IS_REMIND");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ContentStatus = new Property(11, int.class, "contentStatus", false, "CONTENT_STATUS");
        public final static Property IsDel = new Property(12, int.class, "isDel", false, "IS_DEL");
        public final static Property UpdateTime = new Property(13, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(14, int.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(15, int.class, "groupId", false, "GROUP_ID");
        public final static Property PublishContent = new Property(16, String.class, "publishContent", false, "PUBLISH_CONTENT");
        public final static Property PublishTime = new Property(17, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property PublishStatus = new Property(18, int.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property IsOpenChatContent = new Property(19, int.class, "isOpenChatContent", false, "IS_OPEN_CHAT_CONTENT");
        public final static Property IsOpenContent = new Property(20, int.class, "isOpenContent", false, "IS_OPEN_CONTENT");
        public final static Property ChatContentStatus = new Property(21, int.class, "chatContentStatus", false, "CHAT_CONTENT_STATUS");
        public final static Property ChatPublishTime = new Property(22, String.class, "chatPublishTime", false, "CHAT_PUBLISH_TIME");
        public final static Property Thumbnail = new Property(23, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property MemberNum = new Property(24, int.class, "memberNum", false, "MEMBER_NUM");
        public final static Property SigninNum = new Property(25, int.class, "signinNum", false, "SIGNIN_NUM");
        public final static Property AskForLeaveNum = new Property(26, int.class, "askForLeaveNum", false, "ASK_FOR_LEAVE_NUM");
        public final static Property HostName = new Property(27, String.class, "hostName", false, "HOST_NAME");
        public final static Property RecordName = new Property(28, String.class, "recordName", false, "RECORD_NAME");
        public final static Property MeetingTypeName = new Property(29, String.class, "meetingTypeName", false, "MEETING_TYPE_NAME");
        public final static Property SignBeginTime = new Property(30, String.class, "signBeginTime", false, "SIGN_BEGIN_TIME");
        public final static Property SignEndTime = new Property(31, String.class, "signEndTime", false, "SIGN_END_TIME");
        public final static Property OrderTime = new Property(32, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property HostId = new Property(33, int.class, "hostId", false, "HOST_ID");
        public final static Property RecordId = new Property(34, int.class, "recordId", false, "RECORD_ID");
        public final static Property VoteLaunchId = new Property(35, int.class, "voteLaunchId", false, "VOTE_LAUNCH_ID");
        public final static Property LeaveApproveId = new Property(36, int.class, "leaveApproveId", false, "LEAVE_APPROVE_ID");
        public final static Property GroupName = new Property(37, String.class, "groupName", false, "GROUP_NAME");
        public final static Property ActStatus = new Property(38, int.class, "actStatus", false, "ACT_STATUS");
        /**
         * Ordinal 39 is the last property, so a row has 40 columns. Any new property has to take
         * the next ordinal and be added in the same position in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property IsComfirm = new Property(39, int.class, "isComfirm", false, "IS_COMFIRM");
    }


    /**
     * Builds the DAO from configuration alone, with no owning session.
     */
    public MeetingBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO and attaches it to the given DaoSession, passing both through to AbstractDao.
     */
    public MeetingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MEETING_BEAN"
        // (...), so running it against an existing table does nothing. With false, SQLite reports
        // an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are declared in ordinal order (the trailing comments give each ordinal), and
        // readEntity reads them by position. Reordering a column here without updating the
        // Properties and both readEntity methods would read values into the wrong fields.
        // AUTOINCREMENT on _id lets SQLite assign the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"MEETING_TYPE\" TEXT," + // 2: meetingType
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"MEETING_ADDRESS\" TEXT," + // 5: meetingAddress
                "\"BEGIN_TIME\" TEXT," + // 6: beginTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 8: isRemind
                "\"REMARK\" TEXT," + // 9: remark
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"CONTENT_STATUS\" INTEGER NOT NULL ," + // 11: contentStatus
                "\"IS_DEL\" INTEGER NOT NULL ," + // 12: isDel
                "\"UPDATE_TIME\" TEXT," + // 13: updateTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 14: userId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 15: groupId
                "\"PUBLISH_CONTENT\" TEXT," + // 16: publishContent
                "\"PUBLISH_TIME\" TEXT," + // 17: publishTime
                "\"PUBLISH_STATUS\" INTEGER NOT NULL ," + // 18: publishStatus
                "\"IS_OPEN_CHAT_CONTENT\" INTEGER NOT NULL ," + // 19: isOpenChatContent
                "\"IS_OPEN_CONTENT\" INTEGER NOT NULL ," + // 20: isOpenContent
                "\"CHAT_CONTENT_STATUS\" INTEGER NOT NULL ," + // 21: chatContentStatus
                "\"CHAT_PUBLISH_TIME\" TEXT," + // 22: chatPublishTime
                "\"THUMBNAIL\" TEXT," + // 23: thumbnail
                "\"MEMBER_NUM\" INTEGER NOT NULL ," + // 24: memberNum
                "\"SIGNIN_NUM\" INTEGER NOT NULL ," + // 25: signinNum
                "\"ASK_FOR_LEAVE_NUM\" INTEGER NOT NULL ," + // 26: askForLeaveNum
                "\"HOST_NAME\" TEXT," + // 27: hostName
                "\"RECORD_NAME\" TEXT," + // 28: recordName
                "\"MEETING_TYPE_NAME\" TEXT," + // 29: meetingTypeName
                "\"SIGN_BEGIN_TIME\" TEXT," + // 30: signBeginTime
                "\"SIGN_END_TIME\" TEXT," + // 31: signEndTime
                "\"ORDER_TIME\" TEXT," + // 32: orderTime
                "\"HOST_ID\" INTEGER NOT NULL ," + // 33: hostId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 34: recordId
                "\"VOTE_LAUNCH_ID\" INTEGER NOT NULL ," + // 35: voteLaunchId
                "\"LEAVE_APPROVE_ID\" INTEGER NOT NULL ," + // 36: leaveApproveId
                "\"GROUP_NAME\" TEXT," + // 37: groupName
                "\"ACT_STATUS\" INTEGER NOT NULL ," + // 38: actStatus
                "\"IS_COMFIRM\" INTEGER NOT NULL );"); // 39: isComfirm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "MEETING_BEAN", which fails if the table
        // is missing, while true adds IF EXISTS so the call becomes a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingBean entity) {
        // The statement may be reused across entities, so old bindings are cleared first. Without
        // this, a null string field would keep the previous entity's value instead of being
        // written as NULL, because null fields are skipped below.
        stmt.clearBindings();
 
        // Bind slots are 1-based: slot = ordinal + 1, so the key (ordinal 0) goes to slot 1.
        Long key = entity.getKey();
        // A null key is left unbound, so _id is inserted as NULL and SQLite's AUTOINCREMENT picks
        // the row id, which updateKeyAfterInsert then stores back on the bean.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        // Primitive int columns are always bound, because the column is NOT NULL and an int cannot
        // be null. For example, an entity with id 7 binds 7 to slot 2.
        stmt.bindLong(2, entity.getId());
 
        // Each String is bound only when non-null, and otherwise stays NULL because of
        // clearBindings. For example, a bean whose meetingType is null but whose title is "A"
        // leaves slot 3 NULL and puts "A" in slot 4.
        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(3, meetingType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String meetingAddress = entity.getMeetingAddress();
        if (meetingAddress != null) {
            stmt.bindString(6, meetingAddress);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        // isRemind (ordinal 8) goes to slot 9. Like every int field it is written as a long,
        // whatever its value.
        stmt.bindLong(9, entity.getIsRemind());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
        stmt.bindLong(12, entity.getContentStatus());
        // isDel is bound as-is; nothing here filters or changes rows based on its value.
        stmt.bindLong(13, entity.getIsDel());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }
        stmt.bindLong(15, entity.getUserId());
        stmt.bindLong(16, entity.getGroupId());
 
        String publishContent = entity.getPublishContent();
        if (publishContent != null) {
            stmt.bindString(17, publishContent);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(18, publishTime);
        }
        stmt.bindLong(19, entity.getPublishStatus());
        stmt.bindLong(20, entity.getIsOpenChatContent());
        stmt.bindLong(21, entity.getIsOpenContent());
        stmt.bindLong(22, entity.getChatContentStatus());
 
        String chatPublishTime = entity.getChatPublishTime();
        if (chatPublishTime != null) {
            stmt.bindString(23, chatPublishTime);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(24, thumbnail);
        }
        stmt.bindLong(25, entity.getMemberNum());
        stmt.bindLong(26, entity.getSigninNum());
        // The three count fields (ordinals 24 to 26) are stored as the raw int values held by the
        // bean, with no range check.
        stmt.bindLong(27, entity.getAskForLeaveNum());
 
        String hostName = entity.getHostName();
        if (hostName != null) {
            stmt.bindString(28, hostName);
        }
 
        String recordName = entity.getRecordName();
        if (recordName != null) {
            stmt.bindString(29, recordName);
        }
 
        String meetingTypeName = entity.getMeetingTypeName();
        if (meetingTypeName != null) {
            stmt.bindString(30, meetingTypeName);
        }
 
        String signBeginTime = entity.getSignBeginTime();
        if (signBeginTime != null) {
            stmt.bindString(31, signBeginTime);
        }
 
        String signEndTime = entity.getSignEndTime();
        if (signEndTime != null) {
            stmt.bindString(32, signEndTime);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(33, orderTime);
        }
        stmt.bindLong(34, entity.getHostId());
        stmt.bindLong(35, entity.getRecordId());
        stmt.bindLong(36, entity.getVoteLaunchId());
        // Ordinals 33 to 36 are int id-style fields bound to slots 34 to 37; their 0 default is
        // written like any other value.
        stmt.bindLong(37, entity.getLeaveApproveId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
        stmt.bindLong(39, entity.getActStatus());
        // Slot 40 is the last parameter, matching the 40th column IS_COMFIRM (ordinal 39).
        stmt.bindLong(40, entity.getIsComfirm());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingBean entity) {
        // Same binding as the DatabaseStatement overload above, but for a raw Android
        // SQLiteStatement. The two must stay identical slot for slot, or rows written through one
        // path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            // Same null-key rule as above: an unbound key lets SQLite assign _id.
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getId());
 
        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(3, meetingType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String meetingAddress = entity.getMeetingAddress();
        if (meetingAddress != null) {
            stmt.bindString(6, meetingAddress);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        // Slot numbering matches the other overload exactly: isRemind at 9.
        stmt.bindLong(9, entity.getIsRemind());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
        stmt.bindLong(12, entity.getContentStatus());
        stmt.bindLong(13, entity.getIsDel());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }
        stmt.bindLong(15, entity.getUserId());
        stmt.bindLong(16, entity.getGroupId());
 
        String publishContent = entity.getPublishContent();
        if (publishContent != null) {
            stmt.bindString(17, publishContent);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(18, publishTime);
        }
        stmt.bindLong(19, entity.getPublishStatus());
        stmt.bindLong(20, entity.getIsOpenChatContent());
        stmt.bindLong(21, entity.getIsOpenContent());
        stmt.bindLong(22, entity.getChatContentStatus());
 
        String chatPublishTime = entity.getChatPublishTime();
        if (chatPublishTime != null) {
            stmt.bindString(23, chatPublishTime);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(24, thumbnail);
        }
        stmt.bindLong(25, entity.getMemberNum());
        stmt.bindLong(26, entity.getSigninNum());
        stmt.bindLong(27, entity.getAskForLeaveNum());
 
        String hostName = entity.getHostName();
        if (hostName != null) {
            stmt.bindString(28, hostName);
        }
 
        String recordName = entity.getRecordName();
        if (recordName != null) {
            stmt.bindString(29, recordName);
        }
 
        String meetingTypeName = entity.getMeetingTypeName();
        if (meetingTypeName != null) {
            stmt.bindString(30, meetingTypeName);
        }
 
        String signBeginTime = entity.getSignBeginTime();
        if (signBeginTime != null) {
            stmt.bindString(31, signBeginTime);
        }
 
        String signEndTime = entity.getSignEndTime();
        if (signEndTime != null) {
            stmt.bindString(32, signEndTime);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(33, orderTime);
        }
        stmt.bindLong(34, entity.getHostId());
        stmt.bindLong(35, entity.getRecordId());
        stmt.bindLong(36, entity.getVoteLaunchId());
        stmt.bindLong(37, entity.getLeaveApproveId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
        stmt.bindLong(39, entity.getActStatus());
        // Last slot, 40, as in the other overload.
        stmt.bindLong(40, entity.getIsComfirm());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the entity's block, offset + 0. A NULL _id gives a
        // null Long rather than 0, which keeps "no key" distinct from a real row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeetingBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 40 columns start in the cursor; for example, with offset 5
        // the title (ordinal 3) is read from cursor column 8. The arguments are passed by
        // position, so their order must match the MeetingBean constructor's parameter order
        // exactly.
        MeetingBean entity = new MeetingBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meetingType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meetingAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.getInt(offset + 8), // isRemind
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.getInt(offset + 11), // contentStatus
            cursor.getInt(offset + 12), // isDel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateTime
            cursor.getInt(offset + 14), // userId
            cursor.getInt(offset + 15), // groupId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // publishContent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // publishTime
            cursor.getInt(offset + 18), // publishStatus
            cursor.getInt(offset + 19), // isOpenChatContent
            cursor.getInt(offset + 20), // isOpenContent
            cursor.getInt(offset + 21), // chatContentStatus
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // chatPublishTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // thumbnail
            cursor.getInt(offset + 24), // memberNum
            cursor.getInt(offset + 25), // signinNum
            cursor.getInt(offset + 26), // askForLeaveNum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // hostName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // recordName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // meetingTypeName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // signBeginTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // signEndTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // orderTime
            cursor.getInt(offset + 33), // hostId
            cursor.getInt(offset + 34), // recordId
            cursor.getInt(offset + 35), // voteLaunchId
            cursor.getInt(offset + 36), // leaveApproveId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // groupName
            cursor.getInt(offset + 38), // actStatus
            cursor.getInt(offset + 39) // isComfirm
        );
        // A fresh bean is built for every call; nothing is cached or shared between rows here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetingBean entity, int offset) {
        // Overwrites every field of the given bean from the cursor row, using the same offset +
        // ordinal positions as the constructor-based overload. Fields are replaced, not merged.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Int columns are read with getInt and no null check, relying on their NOT NULL
        // declaration in createTable.
        entity.setId(cursor.getInt(offset + 1));
        // String columns are checked with isNull first, so a NULL column sets the field to null
        // instead of reading it as text.
        entity.setMeetingType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeetingAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRemind(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentStatus(cursor.getInt(offset + 11));
        entity.setIsDel(cursor.getInt(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserId(cursor.getInt(offset + 14));
        entity.setGroupId(cursor.getInt(offset + 15));
        entity.setPublishContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPublishTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPublishStatus(cursor.getInt(offset + 18));
        entity.setIsOpenChatContent(cursor.getInt(offset + 19));
        entity.setIsOpenContent(cursor.getInt(offset + 20));
        entity.setChatContentStatus(cursor.getInt(offset + 21));
        entity.setChatPublishTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setThumbnail(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMemberNum(cursor.getInt(offset + 24));
        entity.setSigninNum(cursor.getInt(offset + 25));
        entity.setAskForLeaveNum(cursor.getInt(offset + 26));
        entity.setHostName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecordName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMeetingTypeName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSignBeginTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSignEndTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOrderTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHostId(cursor.getInt(offset + 33));
        entity.setRecordId(cursor.getInt(offset + 34));
        entity.setVoteLaunchId(cursor.getInt(offset + 35));
        entity.setLeaveApproveId(cursor.getInt(offset + 36));
        entity.setGroupName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setActStatus(cursor.getInt(offset + 38));
        // The final column, offset + 39, completes all 40 fields, so no earlier value on the bean
        // survives the call.
        entity.setIsComfirm(cursor.getInt(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetingBean entity, long rowId) {
        // Called with the SQLite row id after an insert. It writes that id into the bean's key, so
        // a bean inserted with a null key gets its assigned _id, and the same value is returned as
        // the Long key.
        entity.setKey(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetingBean entity) {
        // Returns null for a null entity instead of dereferencing it; otherwise it returns
        // whatever key the bean holds, which is null until an insert or a read sets it.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MeetingBean entity) {
        // A non-null key means the bean has an _id value, from an insert (through
        // updateKeyAfterInsert) or a read. A null key means SQLite has not yet assigned one.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that existing MeetingBean instances may be changed in place,
        // which fits the setter-based readEntity overload that refreshes a bean from a cursor row.
        return true;
    }
    
}
