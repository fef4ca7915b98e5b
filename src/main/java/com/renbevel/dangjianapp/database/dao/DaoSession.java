/*
 * Holds one DAO per entity table, all sharing one database and the identity-scope type chosen by
 * DaoMaster.newSession. The constructor copies each DAO's registered config, gives the copy its
 * own identity scope and builds the DAO on it. It then registers the DAO under its entity class so
 * the base session's generic methods can route an entity to the right table. clear empties all six
 * caches together, and the getters return the DAOs built once in the constructor.
 */
package com.renbevel.dangjianapp.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The session keeps its own copies of the configs so that clear can reach the identity scope
     * each DAO uses.
     */
    private final DaoConfig meetingBeanDaoConfig;
    private final DaoConfig activityBeanDaoConfig;
    private final DaoConfig approveLeaveBeanDaoConfig;
    private final DaoConfig chatMessageBeanDaoConfig;
    private final DaoConfig noticleBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;

    private final MeetingBeanDao meetingBeanDao;
    private final ActivityBeanDao activityBeanDao;
    private final ApproveLeaveBeanDao approveLeaveBeanDao;
    private final ChatMessageBeanDao chatMessageBeanDao;
    private final NoticleBeanDao noticleBeanDao;
    private final ChannelBeanDao channelBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a private identity scope, so objects cached here are never
        // shared with another session built from the same map. A DAO class absent from the map
        // makes get return null, and the clone call then fails.
        meetingBeanDaoConfig = daoConfigMap.get(MeetingBeanDao.class).clone();
        // With IdentityScopeType.None no cache is kept, so every load builds a new object.
        meetingBeanDaoConfig.initIdentityScope(type);

        activityBeanDaoConfig = daoConfigMap.get(ActivityBeanDao.class).clone();
        activityBeanDaoConfig.initIdentityScope(type);

        approveLeaveBeanDaoConfig = daoConfigMap.get(ApproveLeaveBeanDao.class).clone();
        approveLeaveBeanDaoConfig.initIdentityScope(type);

        chatMessageBeanDaoConfig = daoConfigMap.get(ChatMessageBeanDao.class).clone();
        chatMessageBeanDaoConfig.initIdentityScope(type);

        noticleBeanDaoConfig = daoConfigMap.get(NoticleBeanDao.class).clone();
        noticleBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        meetingBeanDao = new MeetingBeanDao(meetingBeanDaoConfig, this);
        activityBeanDao = new ActivityBeanDao(activityBeanDaoConfig, this);
        approveLeaveBeanDao = new ApproveLeaveBeanDao(approveLeaveBeanDaoConfig, this);
        chatMessageBeanDao = new ChatMessageBeanDao(chatMessageBeanDaoConfig, this);
        noticleBeanDao = new NoticleBeanDao(noticleBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets session calls such as insert(entity) or
        // load(MeetingBean.class, key) find the right table.
        registerDao(MeetingBean.class, meetingBeanDao);
        registerDao(ActivityBean.class, activityBeanDao);
        registerDao(ApproveLeaveBean.class, approveLeaveBeanDao);
        registerDao(ChatMessageBean.class, chatMessageBeanDao);
        registerDao(NoticleBean.class, noticleBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
    }
    
    public void clear() {
        // Only cached objects are dropped: rows stay in the database and objects callers already
        // hold stay usable, but the next load builds a fresh instance.
        meetingBeanDaoConfig.clearIdentityScope();
        activityBeanDaoConfig.clearIdentityScope();
        approveLeaveBeanDaoConfig.clearIdentityScope();
        chatMessageBeanDaoConfig.clearIdentityScope();
        noticleBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
    }

    public MeetingBeanDao getMeetingBeanDao() {
        return meetingBeanDao;
    }

    public ActivityBeanDao getActivityBeanDao() {
        return activityBeanDao;
    }

    public ApproveLeaveBeanDao getApproveLeaveBeanDao() {
        return approveLeaveBeanDao;
    }

    public ChatMessageBeanDao getChatMessageBeanDao() {
        return chatMessageBeanDao;
    }

    public NoticleBeanDao getNoticleBeanDao() {
        return noticleBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

}
