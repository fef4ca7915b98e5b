/*
 * Checks the greenDAO tables the app keeps, through the same DaoSession the app uses. It verifies
 * that every table's rows survive a new session, and that notices, chat notes, opened activities
 * and leave requests come back from the column filters the screens use. Each test inserts its own
 * rows and then calls clear on the session. Later queries therefore read the database rather than
 * the session's identity cache.
 */
package com.renbevel.dangjianapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.database.dao.ActivityBeanDao;
import com.renbevel.dangjianapp.database.dao.ApproveLeaveBeanDao;
import com.renbevel.dangjianapp.database.dao.ChatMessageBeanDao;
import com.renbevel.dangjianapp.database.dao.DaoSession;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private static NoticleBeanDao notices() {
        return GlobalApplication.getDaoSession().getNoticleBeanDao();
    }

    /** The queries ActFragment (badge), MessageActivity (list, then marks read) and MsgFragment (read notice) run. */
    private static List<NoticleBean> unreadMeets() {
        return notices().queryBuilder().where(NoticleBeanDao.Properties.Remind.eq(false), NoticleBeanDao.Properties.IsMeet.eq(true)).list();
    }

    @Test
    public void sessionOpensOnceAndRowsOutliveIt() {
        DaoSession s = GlobalApplication.getDaoSession();
        // getDaoSession hands out one shared session until the application is created again.
        assertSame(s, GlobalApplication.getDaoSession());
        // One row goes into each table here. The loop below expects every DAO of the session to
        // hold exactly 1 row, so a new table needs a row added here too.
        s.getMeetingBeanDao().insert(new MeetingBean());
        s.getActivityBeanDao().insert(new ActivityBean());
        s.getApproveLeaveBeanDao().insert(new ApproveLeaveBean());
        s.getChatMessageBeanDao().insert(new ChatMessageBean());
        s.getNoticleBeanDao().insert(new NoticleBean());
        s.getChannelBeanDao().insert(new ChannelBean(null, 3, "要闻", 1, "t.png", null));
        // The counts below must come from the database file, since the new session has none of the
        // old session's cached entities.
        RuntimeEnvironment.getApplication().onCreate(); // as a new process would
        DaoSession again = GlobalApplication.getDaoSession();
        assertNotSame(s, again);
        for (AbstractDao<?, ?> dao : again.getAllDaos()) assertEquals(dao.getTablename(), 1, dao.count());
        ChannelBean c = again.getChannelBeanDao().loadAll().get(0);
        // Concatenation checks four fields in one assertion: id 3, name 要闻, channel type 1 and
        // thumbnail t.png give 3要闻1t.png.
        assertEquals(3 + "要闻" + 1 + "t.png", c.getId() + c.getName() + c.getChannelType() + c.getThumbnail2());
    }

    @Test
    public void meetingNoticesCountedListedAndMarkedRead() {
        // Three notices are inserted: an unread meeting, a read meeting and an unread non-meeting
        // notice. Only the first has remind false and isMeet true.
        notices().insert(new NoticleBean(null, 1, "会议一", "c", "2024-01-01 09:00:00", null, true, false));
        notices().insert(new NoticleBean(null, 2, "会议二", "c", "2024-01-02 09:00:00", null, true, true));
        notices().insert(new NoticleBean(null, 3, "公告", "c", "2024-01-03 09:00:00", null, false, false));
        GlobalApplication.getDaoSession().clear();
        assertEquals(1, unreadMeets().size());
        assertEquals("会议一", unreadMeets().get(0).getTitle());
        List<NoticleBean> meets = notices().queryBuilder().orderDesc(NoticleBeanDao.Properties.Key).where(NoticleBeanDao.Properties.IsMeet.eq(true)).list();
        assertEquals("会议二会议一", meets.get(0).getTitle() + meets.get(1).getTitle());
        // Rows are updated one at a time. After clear, the unread count must drop to 0.
        for (NoticleBean n : meets) {
            n.setRemind(true);
            notices().update(n);
        }
        GlobalApplication.getDaoSession().clear();
        assertEquals(0, unreadMeets().size());
        // Id here is the notice's own id, the second constructor argument, not the generated key.
        // Id 1 belongs to a meeting, so the non-meeting filter finds nothing for it.
        assertEquals("公告", notices().queryBuilder().where(NoticleBeanDao.Properties.IsMeet.eq(false), NoticleBeanDao.Properties.Id.eq(3)).unique().getTitle());
        assertNull(notices().queryBuilder().where(NoticleBeanDao.Properties.IsMeet.eq(false), NoticleBeanDao.Properties.Id.eq(1)).unique());
    }

    @Test
    public void activityNotesReadBackByChatId() {
        ChatMessageBeanDao dao = GlobalApplication.getDaoSession().getChatMessageBeanDao();
        // Two notes are inserted for chat id 5 and one for chat id 6. The query by ChatId must
        // return only the two, and the expected string assumes they come back in insertion order.
        dao.insertInTx(new ChatMessageBean(null, 5, "张三", 1000L, 0, 1, "你好", "head.png", null, null, 1));
        dao.insertInTx(new ChatMessageBean(null, 6, "李四", 2000L, 0, 1, "别的活动", null, null, null, 1));
        dao.insertInTx(new ChatMessageBean(null, 5, "张三", 3000L, 0, 2, null, "head.png", "u/p.jpg", "/sdcard/p.jpg", 1));
        GlobalApplication.getDaoSession().clear();
        List<ChatMessageBean> list = dao.queryBuilder().where(ChatMessageBeanDao.Properties.ChatId.eq(5)).list();
        assertEquals(2, list.size());
        StringBuilder sb = new StringBuilder();
        for (ChatMessageBean m : list) {
            sb.append(m.getUserName()).append(m.getTime()).append(m.getType()).append(m.getMessagetype()).append(m.getUserContent())
                    .append(m.getUserHeadIcon()).append(m.getImageUrl()).append(m.getImageLocal()).append(m.getSendState()).append(';');
        }
        // Each row reads back name, time, type, message type, text, head icon, image url, local
        // path and send state. Null fields print as null; for example, the text note has no image
        // url or local path.
        assertEquals("张三100001你好head.pngnullnull1;张三300002nullhead.pngu/p.jpg/sdcard/p.jpg1;", sb.toString());
    }

    @Test
    public void openedActivitiesAndLeavesFoundAsTheScreensLookThemUp() {
        ActivityBean act = new ActivityBean();
        // Only the id is set, because the lookup below checks just whether a row with that id
        // exists.
        act.setId(42);
        GlobalApplication.getDaoSession().getActivityBeanDao().insert(act);
        ApproveLeaveBeanDao leaves = GlobalApplication.getDaoSession().getApproveLeaveBeanDao();
        leaves.insert(new ApproveLeaveBean(null, 7, 1, 100, null, 4, null, "出差", 1, "支部会", "2024-01-01 09:00"));
        leaves.insert(new ApproveLeaveBean(null, 7, 1, 101, null, 4, null, "生病", 1, "支部会", "2024-01-01 09:00"));
        GlobalApplication.getDaoSession().clear();
        assertNotNull(GlobalApplication.getDaoSession().getActivityBeanDao().queryBuilder().where(ActivityBeanDao.Properties.Id.eq(42)).unique());
        assertNull(GlobalApplication.getDaoSession().getActivityBeanDao().queryBuilder().where(ActivityBeanDao.Properties.Id.eq(43)).unique());
        // Two leaves share activity 7 and differ by member, so the pair of ActId and MemberId
        // picks one. unique would throw if both matched.
        assertEquals("生病", leaves.queryBuilder().where(ApproveLeaveBeanDao.Properties.ActId.eq(7), ApproveLeaveBeanDao.Properties.MemberId.eq(101)).unique().getLeaveReason());
        // Activity 8 has no leaves, so unique returns null.
        assertNull(leaves.queryBuilder().where(ApproveLeaveBeanDao.Properties.ActId.eq(8), ApproveLeaveBeanDao.Properties.MemberId.eq(100)).unique());
    }
}
