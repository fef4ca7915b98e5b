/*
 * Robolectric tests drive the app's news screens against a local server that setUp seeds with the
 * DATA fixture before each test. The screens covered are the home page, the news tabs, channel
 * article lists, channel containers, albums, videos and article pages. Activities are started
 * through start or host, which record their controllers so tearDown can wind them down.
 * Interactions go through helpers: tap clicks a view or its clickable ancestor and drains the main
 * looper, pull sends synthetic drags to refresh layouts, and next checks each launched intent in
 * order. Assertions find text by walking the view tree, and TestSupport.waitFor waits for results
 * that depend on server replies.
 */
package com.renbevel.dangjianapp.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.database.bean.PictureBean;
import com.renbevel.dangjianapp.mxplayer.CustomView.MyJZVideoPlayerStandard;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.mine.fragment.MineFragment;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContainerActivity;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContentActivity;
import com.renbevel.dangjianapp.ui.news.activity.LocalVideoActivity;
import com.renbevel.dangjianapp.ui.news.activity.MineContainerActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebContentActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebVideoActivity;
import com.renbevel.dangjianapp.ui.news.adapter.ArticleListAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.ChannelListAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.GridArtChannelAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.PictureAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.VideoAdapter;
import com.renbevel.dangjianapp.ui.news.fragment.NewsFragment;
import com.renbevel.dangjianapp.ui.news.fragment.PictureFragment;
import com.renbevel.dangjianapp.ui.news.fragment.VideoFragment;
import com.renbevel.dangjianapp.ui.news.fragment.WebFragment;
import com.renbevel.dangjianapp.ui.widgets.ZoomPhotoView;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** 资讯 (J10–J17) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Base URL that expected absolute URLs are built from: relative paths such as video/v1.mp4 are
     * expected to reach the screens as FILE + "video/v1.mp4", while absolute URLs already under it
     * (site.html, v.html) pass through unchanged.
     */
    private static final String FILE = "http://dj.server.example:20012/";
    /**
     * Written with single quotes so it reads inside Java, then turned into JSON by the final
     * replace, so no text value here may contain an apostrophe. Channels with parentId 0 are top
     * level; 21 and 23 hang under 9 (学习) and 22 under 10 (工作). The tests map channelType 1 to an
     * article list, 5 to a web page, 8 to pictures and 9 to videos. For videos, videoType 1 opens
     * the local player and 2 opens a web page.
     */
    private static final String DATA = ("{'channels':["
            + "{'id':1,'parentId':0,'name':'要闻','channelType':1},{'id':2,'parentId':0,'name':'图集','channelType':8},"
            + "{'id':3,'parentId':0,'name':'视频','channelType':9},{'id':4,'parentId':0,'name':'网站','channelType':5,'url':'" + FILE + "site.html'},"
            + "{'id':5,'parentId':0,'name':'五','channelType':1},{'id':6,'parentId':0,'name':'六','channelType':1},"
            + "{'id':7,'parentId':0,'name':'七','channelType':1},{'id':8,'parentId':0,'name':'八','channelType':1},"
            + "{'id':9,'parentId':0,'name':'学习','channelType':1},{'id':10,'parentId':0,'name':'工作','channelType':1},"
            + "{'id':11,'parentId':0,'name':'头条','channelType':1},{'id':12,'parentId':0,'name':'基层','channelType':1},"
            + "{'id':13,'parentId':0,'name':'相册','channelType':8},{'id':14,'parentId':0,'name':'微视','channelType':9},"
            + "{'id':21,'parentId':9,'name':'学党章','channelType':1},{'id':23,'parentId':9,'name':'学图集','channelType':8},"
            + "{'id':22,'parentId':10,'name':'正风肃纪','channelType':1}],"
            + "'articles':[{'id':1,'channelId':11,'title':'头条新闻','createTime':'now'},"
            + "{'id':2,'channelId':12,'title':'基层新闻','createTime':'now'}" + articles() + "],"
            + "'ads':[{'id':1,'title':'广告一','logo':'img/a.png'},{'id':2,'title':'广告二','logo':'img/b.png'}],"
            + "'albums':[{'id':1,'channelId':2,'title':'相册一','logoPath':'img/a.png'},{'id':2,'channelId':13,'title':'相册二','logoPath':'img/b.png'}],"
            + "'pictures':[{'id':1,'albumId':1,'title':'合影','thumbNail':'img/p1.png'},{'id':2,'albumId':1,'title':'宣誓','thumbNail':'img/p2.png'},"
            + "{'id':3,'albumId':2,'title':'参观','thumbNail':'img/p3.png'}],"
            + "'videos':[{'id':1,'channelId':3,'title':'党课','thumbNail':'img/v.png','videoPath':'video/v1.mp4','duration':'03:20','videoType':1},"
            + "{'id':2,'channelId':3,'title':'网课','thumbNail':'img/v.png','videoPath':'" + FILE + "v.html','videoType':2},"
            + "{'id':3,'channelId':14,'title':'微视频一','thumbNail':'img/v.png','videoPath':'video/v2.mp4','videoType':1}]}")
            .replace('\'', '"');

    /** 21 articles of 要闻 (one page of 20 and one more), newest first; 文章5 is pinned, 文章1 is its banner. */
    private static String articles() {
        // Each entry starts with its own comma, so the result splices straight after the second
        // fixed article in DATA.
        StringBuilder b = new StringBuilder();
        // Produces ids 101 to 121 with titles 文章1 to 文章21; createTime now-1h to now-21h makes 文章1
        // the newest.
        for (int i = 1; i <= 21; i++) {
            // Only i == 5 gets isTop 1 and only i == 1 gets isBanner 1; every other article has
            // both flags at 0.
            b.append(",{'id':").append(100 + i).append(",'channelId':1,'title':'文章").append(i).append("','createTime':'now-")
                    .append(i).append("h','isTop':").append(i == 5 ? 1 : 0).append(",'isBanner':").append(i == 1 ? 1 : 0).append('}');
        }
        return b.toString();
    }

    /**
     * Holds every activity controller started by start or host, in start order, so tearDown can
     * destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reseeds the server for every test; tests that need different replies, or that stopped
        // the server, call TestSupport.server again themselves.
        TestSupport.server(DATA);
    }

    @After
    public void tearDown() {
        // Walks backwards so activities are wound down in the reverse of their start order, each
        // through pause, stop and destroy.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeShowsTheServerDataAndPullReloadsIt() throws Exception {
        // home() returns only after subchannels, articles, albums and videos have all appeared.
        View home = home();
        // Covers top channels (八 is the eighth), subchannels of 学习 and 工作, article titles of 头条
        // and 基层, an album title and a video title.
        for (String s : new String[]{"要闻", "图集", "八", "学习", "学党章", "学图集", "工作", "正风肃纪", "头条", "头条新闻", "基层新闻", "相册", "相册二", "微视频一"}) {
            assertTrue(s, shows(home, s));
        }
        // The banner view wraps a ViewPager somewhere in its tree, so it is found by type rather
        // than by id.
        ViewPager banner = find(home.findViewById(R.id.banner), ViewPager.class);
        // One page per ad in the fixture.
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(shows(page(banner, 1), "广告二"));

        // The reply is changed before the drag, so the new title can only come from a reload
        // triggered by the pull.
        TestSupport.server(DATA.replace("广告二", "新广告"));
        // Positive dy pulls down, which refreshes.
        pull(home.findViewById(R.id.refreshLayout), 600);
        TestSupport.waitFor(() -> banner.getAdapter().getCount() == 2 && shows(page(banner, 1), "新广告"));

        // The server changes first and the preferences are set before the event, so the reload the
        // event triggers sees a logged-in user and the new reply.
        TestSupport.server(DATA.replace("广告二", "登录后"));   // a log-in posts event 4, as LoginFragment does
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        MessageEvent loggedIn = new MessageEvent();
        loggedIn.setWhat(4);
        EventBus.getDefault().post(loggedIn);
        TestSupport.waitFor(() -> shows(page(banner, 1), "登录后"));
    }

    @Test
    public void newsTabsShowOneTabPerChannelAndFallBackToTheCacheWhenTheServerIsDown() throws Exception {
        // Minimal fixture with four top channels, including a web channel of type 5, and one
        // article in 要闻.
        TestSupport.server(("{'channels':[{'id':1,'parentId':0,'name':'要闻','channelType':1},{'id':2,'parentId':0,'name':'图集','channelType':8},"
                + "{'id':3,'parentId':0,'name':'网站','channelType':5},{'id':4,'parentId':0,'name':'视频','channelType':9}],"
                + "'articles':[{'id':1,'channelId':1,'title':'要闻一','createTime':'now'}]}").replace('\'', '"'));
        View page = host(NewsFragment.newInstance());
        TestSupport.waitFor(() -> shows(page, "要闻一"));
        // The type-5 网站 channel gets no tab, and 视频 follows 图集 even though it comes after 网站 in
        // the reply.
        assertEquals("[要闻, 图集, 视频]", tabs(page));

        // With the server gone, a fresh NewsFragment can only build its tabs from what the first
        // one stored.
        StubServer.stop();
        View offline = host(NewsFragment.newInstance());
        // Waits on the tab count instead of text, because no article can load while offline.
        TestSupport.waitFor(() -> ((TabLayout) offline.findViewById(R.id.tablayout)).getTabCount() > 0);
        assertEquals("[要闻, 图集, 视频]", tabs(offline));
    }

    @Test
    public void channelPageListsArticlesWithBannerLoadsMoreAndOpensAnArticle() throws Exception {
        // Channel 1 holds the 21 generated articles.
        ChannelContentActivity page = start(channel("1", "要闻"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // 21 rows are one banner header plus the first page of 20 articles.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21 && shows(list, "文章5"));
        assertEquals("要闻", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The isBanner article 文章1 feeds the header at position 0.
        assertTrue(shows(list.findViewHolderForAdapterPosition(0).itemView, "文章1"));   // banner header
        // The isTop article 文章5 sorts ahead of the newer ones.
        assertTrue(shows(list.findViewHolderForAdapterPosition(1).itemView, "文章5"));   // pinned first
        // 文章21 is the oldest and falls on the second page.
        assertFalse(shows(list, "文章21"));

        // Moves to the end and waits until the list can no longer scroll down, so the pull-up
        // begins at the bottom as load-more needs.
        list.scrollToPosition(20);
        TestSupport.waitFor(() -> !list.canScrollVertically(1));
        // Negative dy pulls up, which loads the next page.
        pull(page.findViewById(R.id.refreshLayout), -300);
        // 22 = header + 21 articles, so the second page added exactly one row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        TestSupport.waitFor(() -> shows(list, "文章21"));

        // Tapping an article row hands the item itself to WebContentActivity under "content".
        tap(text(list, "文章21"));
        assertEquals("文章21", ((NewsChannelItem) next(WebContentActivity.class).getParcelableExtra("content")).getTitle());
    }

    @Test
    public void containerOpensPictureVideoOrWebChannelByType() throws Exception {
        // A type-5 channel carries its own url, and the WebView loads it unchanged.
        ChannelContainerActivity web = start(container("{'id':4,'name':'网站','channelType':5,'url':'" + FILE + "site.html'}"));
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(FILE + "site.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(fragment(web) instanceof WebFragment);
        ChannelContainerActivity pictures = start(container("{'id':2,'name':'图集','channelType':8}"));
        assertTrue(fragment(pictures) instanceof PictureFragment);
        assertEquals("图集", ((TextView) pictures.findViewById(R.id.toolbar_title)).getText().toString());
        // Type 9 gets the video grid; the three checks together cover types 5, 8 and 9.
        assertTrue(fragment(start(container("{'id':3,'name':'视频','channelType':9}"))) instanceof VideoFragment);
    }

    @Test
    public void albumOpensItsPhotos() throws Exception {
        ChannelContainerActivity page = start(container("{'id':2,'name':'图集','channelType':8}"));
        Fragment pictures = fragment(page);
        // Album 1 belongs to channel 2, so it appears in the 图集 container.
        TestSupport.waitFor(() -> shows(page.findViewById(R.id.fl_container), "相册一"));
        tap(text(page.findViewById(R.id.fl_container), "相册一"));
        // The photo viewer is added asynchronously to PictureFragment's child manager under the
        // tag "tag", so the test waits for it.
        TestSupport.waitFor(() -> pictures.getChildFragmentManager().findFragmentByTag("tag") != null);
        ZoomPhotoView photos = (ZoomPhotoView) pictures.getChildFragmentManager().findFragmentByTag("tag");
        // Only pictures 1 and 2 have albumId 1; each thumbNail is prefixed with FILE, in fixture
        // order.
        assertEquals("[" + FILE + "img/p1.png, " + FILE + "img/p2.png]", photos.getArguments().getStringArrayList("urls").toString());
        // The counter reads position/total, so the first of 2 photos shows 1/2.
        assertTrue(shows(photos.getView(), "1/2"));
    }

    @Test
    public void localVideoPlaysFromTheFileServerAndOthersOpenTheirPage() throws Exception {
        ChannelContainerActivity page = start(container("{'id':3,'name':'视频','channelType':9}"));
        View grid = page.findViewById(R.id.fl_container);
        // Both channel-3 videos must be bound before tapping; 微视频一 belongs to channel 14 and is
        // not expected here.
        TestSupport.waitFor(() -> shows(grid, "党课") && shows(grid, "网课"));
        // Only 党课 has a duration, shown as given.
        assertTrue(shows(grid, "03:20"));

        tap(text(grid, "党课"));
        // The intent taken by next is started for real to check what the player received.
        LocalVideoActivity local = start(next(LocalVideoActivity.class));
        MyJZVideoPlayerStandard player = local.findViewById(R.id.videoplayer);
        // The relative videoPath video/v1.mp4 gets the FILE prefix before it reaches the player.
        assertEquals(FILE + "video/v1.mp4", player.getCurrentUrl());
        assertEquals("党课", player.titleTextView.getText().toString());

        // The web video carries an absolute videoPath and videoType 2, so it opens a WebView page
        // instead of the player.
        tap(text(grid, "网课"));
        WebVideoActivity web = start(next(WebVideoActivity.class));
        assertEquals(FILE + "v.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void articleShowsTitleTimeSourceAndBodyWithFileServerImages() throws Exception {
        // A stored txtSize of 3 is expected to map to WebSettings.TextSize.LARGEST.
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "txtSize", 3);
        // The triple-escaped quotes survive the replace as \" inside the JSON string, so Gson
        // yields contentPath with plain double quotes around img/x.png.
        NewsChannelItem item = new Gson().fromJson(("{'title':'标题','createTime':'2024-05-01 10:00:00','source':'党建网',"
                + "'contentPath':'<p>正文</p><img src=\\\"img/x.png\\\">','sharePath':'pages/s.html','abstr':'摘要'}").replace('\'', '"'),
                NewsChannelItem.class);
        WebContentActivity page = start(new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class).putExtra("content", item));
        WebView web = page.findViewById(R.id.wb_content);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page is built from title, time, source and body; the relative image src must come
        // out prefixed with FILE.
        for (String s : new String[]{"<h2>标题</h2>", "时间：2024-05-01 10:00:00", "来源：党建网", "<p>正文</p><img src=\"" + FILE + "img/x.png\">"}) {
            assertTrue(s, html.contains(s));
        }
        assertEquals(WebSettings.TextSize.LARGEST, web.getSettings().getTextSize());

        tap(page.findViewById(R.id.iv_share));
        // Sharing goes through a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = next(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text carries the sharePath made absolute with FILE.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(FILE + "pages/s.html"));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void homeTapsOpenTheRightPages() throws Exception {
        View home = home();
        tap(find(home.findViewById(R.id.banner), ViewPager.class).getChildAt(0));   // the first page, made first
        // A tapped ad is handed to the article page with its title intact.
        assertEquals("广告一", ((NewsChannelItem) next(WebContentActivity.class).getParcelableExtra("content")).getTitle());
        tap(text(home, "要闻"));
        // Type-1 channels open the article list with id and name passed as strings.
        Intent content = next(ChannelContentActivity.class);
        assertEquals("1", content.getStringExtra("channelId"));
        assertEquals("要闻", content.getStringExtra("channelName"));
        tap(text(home, "图集"));
        // Type-8 channels open the container, which receives the whole ChannelBean.
        assertEquals(8, ((ChannelBean) next(ChannelContainerActivity.class).getParcelableExtra("channelbean")).getChannelType());
        tap(text(home, "学图集"));
        // Subchannels route by their own type too; 学图集 is type 8 under 学习.
        assertEquals("学图集", ((ChannelBean) next(ChannelContainerActivity.class).getParcelableExtra("channelbean")).getName());
        tap(text(home, "正风肃纪"));
        // 正风肃纪 is type 1 under 工作, so it opens the article list for its own id, 22.
        assertEquals("22", next(ChannelContentActivity.class).getStringExtra("channelId"));
        tap(text(home, "头条新闻"));
        assertEquals("头条新闻", ((NewsChannelItem) next(WebContentActivity.class).getParcelableExtra("content")).getTitle());
        tap(text(home, "基层新闻"));
        assertEquals("基层新闻", ((NewsChannelItem) next(WebContentActivity.class).getParcelableExtra("content")).getTitle());
        tap(text(home, "相册二"));
        // The home fragment carries the tag "0", and the album's photo viewer is attached to its
        // child manager.
        Fragment homePage = ((MainActivity) home.getContext()).getSupportFragmentManager().findFragmentByTag("0");
        TestSupport.waitFor(() -> homePage.getChildFragmentManager().findFragmentByTag("tag") != null);
        tap(text(home, "微视频一"));
        // The bean keeps the relative path; the FILE prefix seen in localVideoPlays... is not
        // stored in it.
        assertEquals("video/v2.mp4", ((PicVideoBean) next(LocalVideoActivity.class).getParcelableExtra("video")).getVideoPath());
        tap(home.findViewById(R.id.iv_to_mine));
        // MineContainerActivity places MineFragment in fl_container, where fragment() looks.
        assertTrue(fragment(start(next(MineContainerActivity.class))) instanceof MineFragment);
    }

    @Test
    public void channelWithSubChannelsShowsThemAndRoutesByType() throws Exception {
        // Channel 9 has subchannels 21 and 23, so its page lists channels rather than articles.
        ChannelContentActivity page = start(channel("9", "学习"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> shows(list, "学党章") && shows(list, "学图集"));
        tap(text(list, "学图集"));
        // The type-8 subchannel opens the container, not another list.
        assertEquals(8, ((ChannelBean) next(ChannelContainerActivity.class).getParcelableExtra("channelbean")).getChannelType());
        tap(text(list, "学党章"));
        assertEquals("21", next(ChannelContentActivity.class).getStringExtra("channelId"));
    }

    @Test
    public void rowsInsertedAboveShownRowsKeepTheBannerOnTopAndTapsOpenTheRowTapped() throws Exception {
        // The first third checks ArticleListAdapter, the second ChannelListAdapter and the third
        // VideoAdapter, each after a row is inserted at data index 0.
        ChannelContentActivity articles = start(channel("1", "要闻"));
        RecyclerView list = articles.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21 && shows(list, "文章5"));
        ((ArticleListAdapter) list.getAdapter()).addData(0, Collections.singletonList(gson("{'title':'新文章'}", NewsChannelItem.class)));
        TestSupport.waitFor(() -> shows(list, "新文章"));
        // The adapter keeps the header at position 0, so the inserted article lands at position 1.
        assertTrue(shows(list.findViewHolderForAdapterPosition(0).itemView, "文章1"));   // banner header stays first
        assertTrue(shows(list.findViewHolderForAdapterPosition(1).itemView, "新文章"));
        tap(text(list, "文章5"));
        // 文章5 moved down one place, and the tap must still open 文章5, not the article that used to
        // sit at its position.
        assertEquals("文章5", ((NewsChannelItem) next(WebContentActivity.class).getParcelableExtra("content")).getTitle());

        ChannelContentActivity study = start(channel("9", "学习"));
        RecyclerView channels = study.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> shows(channels, "学党章") && shows(channels, "学图集"));
        ((ChannelListAdapter) channels.getAdapter()).addData(0, Collections.singletonList(gson("{'id':30,'name':'新栏目','channelType':1}", ChannelBean.class)));
        TestSupport.waitFor(() -> shows(channels, "新栏目"));
        tap(text(channels, "学图集"));
        // After 新栏目 is inserted above, tapping 学图集 must still open 学图集.
        assertEquals("学图集", ((ChannelBean) next(ChannelContainerActivity.class).getParcelableExtra("channelbean")).getName());

        ChannelContainerActivity videos = start(container("{'id':3,'name':'视频','channelType':9}"));
        // The video container's grid is the first RecyclerView under fl_container.
        RecyclerView grid = find(videos.findViewById(R.id.fl_container), RecyclerView.class);
        TestSupport.waitFor(() -> shows(grid, "党课") && shows(grid, "网课"));
        ((VideoAdapter) grid.getAdapter()).addData(0, Collections.singletonList(gson("{'id':9,'title':'新视频','videoPath':'video/v9.mp4','videoType':1}", PicVideoBean.class)));
        TestSupport.waitFor(() -> shows(grid, "新视频"));
        tap(text(grid, "网课"));
        // The inserted row is a local video, so opening WebVideoActivity shows the tap reached 网课
        // itself.
        next(WebVideoActivity.class);
    }

    @Test
    public void channelPageShowsArticlesOnPullAfterItsFirstRequestFailed() throws Exception {
        // The channel page starts with no server, so its first request fails.
        StubServer.stop();
        ChannelContentActivity page = start(channel("1", "要闻"));
        // The failure surfaces as a 网络错误 toast.
        TestSupport.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.server(DATA);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        pull(page.findViewById(R.id.refreshLayout), 600);
        // The adapter check comes first, since the list may have none after the failed load.
        TestSupport.waitFor(() -> list.getAdapter() != null && shows(list, "文章5"));
    }

    @Test
    public void homeArticleCardsShowOnlyTheirOwnChannelsTitles() throws Exception {
        RecyclerView grid = home().findViewById(R.id.recyclerView_article);
        // Each card of this grid shows up to three latest titles of one channel.
        GridArtChannelAdapter cards = (GridArtChannelAdapter) grid.getAdapter();
        ChannelBean many = gson("{'id':1,'name':'要闻','channelType':1}", ChannelBean.class), one = gson("{'id':11,'name':'头条','channelType':1}", ChannelBean.class);
        cards.setNewData(new ArrayList<>(Collections.singletonList(many)));
        // Channel 1 has 21 articles, so all three rows fill; the third reads 文章3.
        TestSupport.waitFor(() -> "文章3".equals(row(grid, R.id.tv_article_channel3)));
        cards.setNewData(new ArrayList<>(Collections.singletonList(one)));   // a card of 3 titles now shows a channel with 1
        TestSupport.waitFor(() -> "头条新闻".equals(row(grid, R.id.tv_article_channel1)));
        // Channel 11 has one article, so rows 2 and 3 must be emptied, not left holding 文章2 and
        // 文章3 from the earlier bind.
        assertEquals("", row(grid, R.id.tv_article_channel2) + row(grid, R.id.tv_article_channel3));

        cards.setNewData(new ArrayList<>(Collections.singletonList(many)));
        // Binds the card for channel 1 at once, which sends its request.
        layout(grid);
        cards.setNewData(new ArrayList<>(Collections.singletonList(one)));   // rebound before the first channel's titles arrive
        // Rebinds the same card to channel 11 before any reply is handled, so two replies are
        // outstanding for one row.
        layout(grid);
        Thread.sleep(500);   // both replies are posted by now; the main looper handles them next
        TestSupport.waitFor(() -> "头条新闻".equals(row(grid, R.id.tv_article_channel1)));
        // Runs whatever else is queued, including a late reply for channel 1, before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // Concatenating all three rows proves the channel-1 reply wrote nothing into the card now
        // showing channel 11.
        assertEquals("头条新闻", row(grid, R.id.tv_article_channel1) + row(grid, R.id.tv_article_channel2) + row(grid, R.id.tv_article_channel3));
    }

    @Test
    public void albumWithoutLogoKeepsItsFlatColourWhenItsRowWasStillLoadingAnother() throws Exception {
        ChannelContainerActivity page = start(container("{'id':2,'name':'图集','channelType':8}"));
        RecyclerView grid = find(page.findViewById(R.id.fl_container), RecyclerView.class);
        TestSupport.waitFor(() -> shows(grid, "相册一"));
        PictureAdapter albums = (PictureAdapter) grid.getAdapter();
        // Emptying Glide's memory cache makes gold.png load from the server, so its request is
        // still running when the row is rebound.
        Glide.get(page).clearMemory();
        albums.setNewData(new ArrayList<>(Collections.singletonList(gson("{'id':5,'title':'金','logoPath':'img/gold.png'}", PictureBean.class))));
        layout(grid);
        ImageView image = grid.getChildAt(0).findViewById(R.id.iv_img);
        // The image view's tag holds the Glide request started for it.
        com.bumptech.glide.request.Request load = (com.bumptech.glide.request.Request) image.getTag();
        albums.setNewData(new ArrayList<>(Collections.singletonList(gson("{'id':6,'title':'无图'}", PictureBean.class))));
        layout(grid);
        // The same ImageView is reused for the album without a logo, which is what lets the old
        // load reach it.
        assertSame(image, grid.getChildAt(0).findViewById(R.id.iv_img));
        TestSupport.waitFor(() -> !load.isRunning());
        // Once the gold.png request has stopped, the view must still show the flat ColorDrawable,
        // not the finished image.
        assertTrue(String.valueOf(image.getDrawable()), image.getDrawable() instanceof ColorDrawable);
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity's first tab, once the whole home page has loaded. */
    private View home() throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity's first tab is the fragment tagged "0".
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        // Waits in two rounds covering each kind of home content, so later assertions see a fully
        // built page.
        TestSupport.waitFor(() -> shows(home, "学图集") && shows(home, "正风肃纪") && shows(home, "头条新闻"));
        TestSupport.waitFor(() -> shows(home, "相册二") && shows(home, "微视频一") && shows(home, "基层新闻"));
        return home;
    }

    private static <T> T gson(String json, Class<T> cls) {
        // Lets callers write JSON with single quotes, as DATA does.
        return new Gson().fromJson(json.replace('\'', '"'), cls);
    }

    /** The text of one title row of the first card in the home page's article grid. */
    private static String row(RecyclerView grid, int id) {
        // Child 0 of the grid is the first card.
        return ((TextView) grid.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Lays a list out at once, as the next frame would, so its rows are bound before any reply is handled. */
    private static void layout(View v) {
        // Measures at the list's current size and lays it out at its current bounds, so
        // RecyclerView binds changed data now instead of on a later frame.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    private static Intent channel(String id, String name) {
        // Both extras are strings; the channel pages read them under these keys.
        return new Intent(RuntimeEnvironment.getApplication(), ChannelContentActivity.class).putExtra("channelId", id).putExtra("channelName", name);
    }

    private static Intent container(String bean) {
        // The channel is passed as a parsed ChannelBean under "channelbean".
        return new Intent(RuntimeEnvironment.getApplication(), ChannelContainerActivity.class)
                .putExtra("channelbean", new Gson().fromJson(bean.replace('\'', '"'), ChannelBean.class));
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so intents captured by next can be
        // started directly.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        // Recorded before setup so tearDown destroys the activity even if setup throws partway.
        controllers.add(c);
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return c.setup().get();
    }

    /** Hosts a page the way a tab does, in a plain AppCompat activity. */
    private View host(Fragment page) {
        // A plain activity is enough because the fragment only needs AppCompat and a container.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        controllers.add(c);
        // The theme is set before setup, since AppCompat widgets need an AppCompat theme when
        // inflated.
        c.get().setTheme(R.style.AppTheme);
        // commitNow attaches the fragment at once, so its view is ready for the return.
        c.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    private static Fragment fragment(AppCompatActivity a) {
        // Runs queued transactions first, so a fragment added in onCreate is already in
        // fl_container.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Intent next(Class<?> cls) {
        // Each call removes the intent it returns, so successive calls check launches in the order
        // they happened.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the expected class name when nothing was launched, instead of a null pointer.
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Intent next(String action) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike the class variant, this one has no null check.
        assertEquals(action, i.getAction());
        return i;
    }

    private static String tabs(View page) {
        TabLayout tabs = page.findViewById(R.id.tablayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Names print as a bracketed, comma-separated list, e.g. [要闻, 图集, 视频].
        return names.toString();
    }

    private static boolean shows(View root, String s) {
        // Exact match on the whole text, via text().
        return text(root, s) != null;
    }

    /** The first TextView under root showing exactly s, or null. */
    private static TextView text(View root, String s) {
        // The root itself is checked first, so a TextView passed in can match.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Depth-first in child order; a non-ViewGroup root ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), s);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static <V extends View> V find(View root, Class<V> cls) {
        // Same depth-first walk as text(), matching by type; the root itself counts.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), cls);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The banner turned to one page (it also turns by itself every 3 s). */
    private static View page(ViewPager banner, int i) {
        // Without smooth scrolling the page switch is immediate, so the next search sees it.
        banner.setCurrentItem(i, false);
        // Returns the pager's parent so the search also covers the title shown beside the pages.
        return (View) banner.getParent();
    }

    /** Taps a view, or the list row holding it, and lets the main looper run (ButterKnife re-enables clicks there). */
    private static void tap(View v) {
        // Climbs to the first ancestor with a click listener; the view must have one, or the climb
        // leaves the view tree.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Draining the main looper lets work posted by the click, such as startActivity, run
        // before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on a refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts 10 px below the top and a pull up 10 px above the bottom; the first
        // move is a 50 px step in the drag's direction.
        float y = dy > 0 ? 10 : layout.getHeight() - 10, step = Math.signum(dy) * 50;
        // For dy = 600 the finger goes 10, 60, 660 and lifts at 660; for dy = -300 on height H it
        // goes H-10, H-60, H-360 and lifts at H-360.
        float[] ys = {y, y + step, y + step + dy, y + step + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 20 ms apart at the horizontal centre, all sharing one down time as one
            // gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Recycled after dispatch, so the pooled event is returned once delivered.
            e.recycle();
        }
    }
}
