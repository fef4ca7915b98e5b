/*
 * Builds the home news screen: a banner, an eight-channel grid, two small channel sections, and
 * rows of picture, video and article channels, all filled from HTTP responses. A pull-to-refresh
 * (started automatically by lazyFetchData) or an EventBus message with what 4 calls loadAll, which
 * sends the banner and channel-title requests. Every request is answered through onSucceed or
 * onFailed, and the what code picks the branch. The channel-title answer replaces channelList and
 * runs initTabs, which splits the list by position and type and sends further requests for the two
 * sections and the featured article channel. The field mode, set by onRefresh, decides whether
 * each answer closes the refresh header.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Channel;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.NewsChannel;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.glidemodule.GlideImageLoader;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContainerActivity;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContentActivity;
import com.renbevel.dangjianapp.ui.news.activity.MineContainerActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebContentActivity;
import com.renbevel.dangjianapp.ui.news.adapter.GridArtChannelAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.HeadChannelAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.PictureAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.VideoAdapter;
import com.renbevel.dangjianapp.ui.widgets.ScrollRecyclerView;
import com.renbevel.dangjianapp.ui.widgets.SpaceItemDecoration;
import com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.HorizontalRefreshLayout;
import com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.RefreshCallBack;
import com.renbevel.dangjianapp.ui.widgets.horizontalrefreshlayout.refreshhead.MaterialRefreshHeader;
import com.renbevel.dangjianapp.utils.DisplayUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the listener for banner clicks, grid item clicks, pull-to-refresh and
 * every HTTP request it sends, so all responses converge on onSucceed and onFailed.
 */
public class NewHomeFragment extends BaseFragment implements OnBannerListener, HttpListener<String>, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    private static final String TAG = "NewHomeFragment";
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.iv_to_mine)
    protected CircleImageView headiv;
    @BindView(R.id.banner)
    protected Banner banner;
    @BindView(R.id.recyclerView_grid)
    protected RecyclerView recyclerView_grid;

    @BindView(R.id.ll_video)
    protected LinearLayout ll_video;

    @BindView(R.id.ll_pic)
    protected LinearLayout ll_pic;
    @BindView(R.id.ll_article)
    protected LinearLayout ll_article;
    @BindView(R.id.recyclerView_article)
    protected RecyclerView recyclerView_article;

    @BindView(R.id.tv_two_xue_title)
    protected TextView tv_two_xue_title;
    @BindView(R.id.tv_two_xue_channel1)
    protected TextView tv_two_xue_channel1;
    @BindView(R.id.tv_two_xue_channel2)
    protected TextView tv_two_xue_channel2;
    @BindView(R.id.tv_two_xue_channel3)
    protected TextView tv_two_xue_channel3;


    @BindView(R.id.tv_two_zuo_title)
    protected TextView tv_two_zuo_title;
    @BindView(R.id.tv_two_zuo_channel1)
    protected TextView tv_two_zuo_channel1;

    @BindView(R.id.tv_two_zuo_channel2)
    protected TextView tv_two_zuo_channel2;
    @BindView(R.id.tv_center_article_title)
    protected TextView tv_center_article_title;

    @BindView(R.id.tv_center_article_title_bg)
    protected TextView tv_center_article_title_bg;
    @BindView(R.id.tv_article_channel1)
    protected TextView tv_article_channel1;

    @BindView(R.id.tv_article_channel2)
    protected TextView tv_article_channel2;
    @BindView(R.id.tv_article_channel3)
    protected TextView tv_article_channel3;
    private List<View> viewList;

    /**
     * Starts empty so headAdapter can be built before any data arrives; initTabs later swaps in
     * the first eight channels, and onItemClick reads positions from whatever list is current
     * here.
     */
    private List<ChannelBean> gridList = new ArrayList<>();
    /**
     * Full ordered channel list from the latest successful channel-title response; its positions
     * decide where each channel is shown, so its order matters.
     */
    private List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Type-1 channels found after position 10; element 0 is the featured channel whose three
     * newest titles fill the article slots, and the rest feed the two-column grid.
     */
    private List<ChannelBean> articlelist = new ArrayList<>();

    /**
     * Only 111 is assigned, by onRefresh; while it stays 0 no response closes the refresh header,
     * and once set it stays 111 for every later response, including ones started by the EventBus
     * reload.
     */
    private int mode;

    private HeadChannelAdapter headAdapter;
    /**
     * Kept in the same order as the images passed to the banner, so a banner page position is also
     * an index into this list.
     */
    private List<NewsChannelItem> bannerList = new ArrayList<>();
    /**
     * Re-read from preferences before each load and placed first in every request's parameter
     * list.
     */
    private String userid;


    /**
     * Uses an empty argument bundle; the fragment takes no arguments.
     */
    public static NewHomeFragment newInstance() {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up views only and sends no request; data comes later, when lazyFetchData triggers the
     * refresh. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        title.setText("资讯");
        LogUtils.d(TAG, "initViews");
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        headAdapter = new HeadChannelAdapter(gridList);

        // Four columns, so the eight channels initTabs passes in fill exactly two rows.
        recyclerView_grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView_grid.setAdapter(headAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext()).setSpace(8).setSpaceColor(Color.TRANSPARENT);
        recyclerView_grid.addItemDecoration(decoration);
        headAdapter.setOnItemClickListener(this);
        // The banner starts with no images; it is filled by banner.update once the banner response
        // succeeds.
        this.banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(5)
                .setOnBannerListener(this)
                .setOffscreenPageLimit(8).start();
        initData();
    }

    @Override
    protected void lazyFetchData() {
        // autoRefresh shows the header and calls onRefresh, which sets mode and loads everything,
        // so the first load also closes the spinner.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }


    @Override
    public void OnBannerClick(int position) {
        // Safe to index because the banner's image list was built from bannerList in the same
        // order.
        NewsChannelItem channelItem = bannerList.get(position);
        Intent intent = new Intent(getContext(), WebContentActivity.class);
        intent.putExtra("content", channelItem);
        startActivity(intent);
    }

    /**
     * The two requests run independently and their responses may arrive in either order; each one
     * is routed by its what code.
     */
    private void loadAll() {
        getBannerList();
        getTitle();
    }

    /**
     * Routes clicks on the fixed views; the slot text views carry their data as view tags set when
     * the responses arrive.
     */
    @OnClick({R.id.tv_article_channel1, R.id.tv_two_xue_channel1, R.id.tv_article_channel2, R.id.tv_article_channel3, R.id.tv_two_xue_channel2, R.id.tv_two_xue_channel3, R.id.tv_two_zuo_channel1, R.id.tv_two_zuo_channel2, R.id.tv_center_article_more, R.id.iv_center_article_more, R.id.iv_to_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_article_more:
            case R.id.tv_center_article_more:
                // The "more" buttons open the featured article channel, the same one whose titles
                // fill the three article slots; before any type-1 channel has loaded the list is
                // empty and the click does nothing.
                if (articlelist.size() > 0) {
                    Intent intent = new Intent(getActivity(), ChannelContentActivity.class);
                    // Id and name are passed as strings built by concatenation, so a null name
                    // arrives as the text "null".
                    intent.putExtra("channelId", "" + articlelist.get(0).getId());
                    intent.putExtra("channelName", "" + articlelist.get(0).getName());
                    startActivity(intent);
                }
                break;
            case R.id.iv_to_mine:
                startActivity(new Intent(getActivity(), MineContainerActivity.class));
                break;
            case R.id.tv_article_channel1:
            case R.id.tv_article_channel2:
            case R.id.tv_article_channel3:
                // Article slots are tagged with a NewsChannelItem by the ZHONGYANG branch of
                // onSucceed and untagged when empty, so clicking a blank slot does nothing.
                if (view.getTag() != null) {
                    NewsChannelItem channelItem = (NewsChannelItem) view.getTag();
                    Intent intent = new Intent(getContext(), WebContentActivity.class);
                    intent.putExtra("content", channelItem);
                    startActivity(intent);

                }
                break;

            case R.id.tv_two_xue_channel1:
            case R.id.tv_two_xue_channel2:
            case R.id.tv_two_xue_channel3:
            case R.id.tv_two_zuo_channel1:
            case R.id.tv_two_zuo_channel2:
                // These slots are tagged with a ChannelBean by the TWOXUE and TWOZUO branches of
                // onSucceed; a slot the response did not fill keeps a null tag and ignores clicks.
                if (view.getTag() != null) {
                    ChannelBean channelBean = (ChannelBean) view.getTag();
                    // Types 8, 9 and 5 open a container screen that gets the whole bean. All others
                    // open a content list keyed by id and name as strings.
                    if (channelBean.getChannelType() == 8 || channelBean.getChannelType() == 9 || channelBean.getChannelType() == 5) {
                        Intent intent = new Intent(getActivity(), ChannelContainerActivity.class);
                        intent.putExtra("channelbean", channelBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ChannelContentActivity.class);
                        intent.putExtra("channelId", "" + channelBean.getId());
                        intent.putExtra("channelName", "" + channelBean.getName());
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the avatar: when islogin() is true, from the saved logo file appended to the file
     * server address, with user_logo as the error fallback; otherwise user_logo directly. It runs
     * in initViews and again on every onResume, so a login change shows on return.
     */
    private void initData() {
        if (islogin()) {
            userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
            String logo = (String) SharePrefrenceUtils.get(getContext(), "logo", "");
            Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + logo)
                    .apply(new RequestOptions().error(R.drawable.user_logo))
                    .into(headiv);
        } else {
            Glide.with(this).load(R.drawable.user_logo).into(headiv);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; a register without this unregister would
        // leave the fragment reachable from EventBus after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent event) {
        if (event.getWhat() == 4) {
            userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
            loadAll();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Autoplay follows resume and pause so the banner does not scroll while the fragment is
        // hidden.
        banner.startAutoPlay();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * Asks for the top-level channel titles; the four parameters are joined onto the URL by
     * UrlUtils.combinaStr in this order, and what code 100 sends the answer to the channel-parsing
     * branch that calls initTabs.
     */
    private void getTitle() {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add("0");
        params.add("100");
        params.add("");

        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES, params), RequestMethod.GET);
        CallServer.getInstance().request(100, request, getContext(), this, false, false);
    }

    /**
     * Requests articles for one channel, with the caller's what code so the answer reaches the
     * matching branch; initTabs uses ZHONGYANG, whose branch shows at most three titles.
     */
    private void getArticleList(ChannelBean channel, int whatCode) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add("0");
        params.add("3");
        params.add("" + channel.getId());
        params.add("0");
        params.add("");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE, params), RequestMethod.GET);
        CallServer.getInstance().request(whatCode, request, getContext(), this, false, false);
    }

    /**
     * Uses the same endpoint as getTitle but with a channel id, so it returns that channel's
     * sub-channels; TWOXUE and TWOZUO keep the two sections' answers apart.
     */
    private void getTwoChannelList(ChannelBean channel, int whatCode) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add("0");
        params.add("3");
        params.add("" + channel.getId());
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES, params), RequestMethod.GET);
        CallServer.getInstance().request(whatCode, request, getContext(), this, false, false);
    }

    /**
     * Its only parameter is userid; the answer comes back under Constants.BANNERWHAT.
     */
    private void getBannerList() {
        List<String> params = new ArrayList<>();
        params.add(userid);
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.INDEXADV, params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.BANNERWHAT, request, getContext(), this, false, false);
    }

    /**
     * Needs at least ten channels; with fewer, nothing on screen is rebuilt even though onSucceed
     * has already cleared the picture and video rows. With 14 channels, 0 to 7 go to the grid, 8
     * and 9 head the two sections, and 10 to 13 are sorted by type below.
     */
    private void initTabs() {
        if (channelList.size() < 10) {
            return;
        } else {
            // Rebuilt on every call so repeated refreshes do not accumulate duplicate article
            // channels.
            articlelist = new ArrayList<>();
            // gridList becomes a subList view backed by channelList, and onItemClick reads
            // positions from it. channelList must only ever be replaced, never structurally
            // modified, or this view and twoChanel/rest below throw
            // ConcurrentModificationException.
            gridList = channelList.subList(0, 8);
            headAdapter.setNewData(gridList);
            List<ChannelBean> twoChanel = channelList.subList(8, 10);
            tv_two_xue_title.setText(twoChanel.get(0).getName());
            tv_two_zuo_title.setText(twoChanel.get(1).getName());
            List<ChannelBean> rest = channelList.subList(10, channelList.size());
            // Two requests with different what codes, so each answer fills its own section's
            // slots.
            getTwoChannelList(twoChanel.get(0), Constants.TWOXUE);
            getTwoChannelList(twoChanel.get(1), Constants.TWOZUO);

            if (rest.size() > 0) {
                for (final ChannelBean item : rest) {
                    // Only types 1, 8 and 9 are shown from the rest; channels of any other type
                    // are skipped silently.
                    switch (item.getChannelType()) {

                        case 1:
                            // Article channels are only collected here; the article section is
                            // built once after the loop, when all of them are known.
                            articlelist.add(item);
                            break;
                        case 8:
                            // Each type-8 channel adds its own row; onSucceed clears ll_pic before
                            // initTabs runs, so a refresh replaces rows rather than stacking them.
                            ll_pic.setVisibility(View.VISIBLE);
                            // Inflated with attachToRoot false so the layout parameters come from
                            // ll_pic while the view is added explicitly after setup.
                            View picview = LayoutInflater.from(getContext()).inflate(R.layout.item_home_picture_layout, ll_pic, false);
                            ScrollRecyclerView listView = (ScrollRecyclerView) picview.findViewById(R.id.recyclerView_pic);
                            final HorizontalRefreshLayout hrefreshLayout = (HorizontalRefreshLayout) picview.findViewById(R.id.refreshLayout);
                            // The LEFT and RIGHT headers are the two pull directions handled by the
                            // callback below.
                            hrefreshLayout.setRefreshHeader(new MaterialRefreshHeader(HorizontalRefreshLayout.LEFT), HorizontalRefreshLayout.LEFT);
                            hrefreshLayout.setRefreshHeader(new MaterialRefreshHeader(HorizontalRefreshLayout.RIGHT), HorizontalRefreshLayout.RIGHT);

                            listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
                            // The adapter gets the channel and the fragment, and loads its own
                            // pictures through getPicData and loadPicMore.
                            final PictureAdapter adapter = new PictureAdapter(getActivity(), item, this);

                            listView.setAdapter(adapter);
                            TextView picTitle = (TextView) picview.findViewById(R.id.tv_pic_title);
                            picTitle.setText(item.getName());
                            // The channel name is stored as the row's tag, giving each row a label
                            // that can be matched later.
                            picview.setTag(item.getName());
                            ll_pic.addView(picview);
                            // First load for this row; pulls trigger later reloads.
                            adapter.getPicData();
                            hrefreshLayout.setRefreshCallback(new RefreshCallBack() {
                                @Override
                                public void onLeftRefreshing() {
                                    // Pulling from the left waits 1000 ms, then reloads the
                                    // pictures from the start; onRefreshComplete is called right
                                    // after getPicData returns, not when its data arrives.
                                    hrefreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.getPicData();
                                            hrefreshLayout.onRefreshComplete();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onRightRefreshing() {
                                    // Pulling from the right waits 1000 ms, then asks the adapter
                                    // for more pictures and closes the header the same way.
                                    hrefreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.loadPicMore();
                                            hrefreshLayout.onRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                            break;
                        case 9:
                            // Built like a picture row but with its own video adapter; ll_video is
                            // likewise cleared in onSucceed before this runs.
                            ll_video.setVisibility(View.VISIBLE);
                            View videoview = LayoutInflater.from(getContext()).inflate(R.layout.item_home_video_layout, ll_video, false);
                            LinearLayout ll_title = (LinearLayout) videoview.findViewById(R.id.ll_video_title);
                            // Each character of the channel name becomes its own 36 dp square
                            // tile, so a four-character name gives four tiles in ll_video_title.
                            char[] titles = item.getName().toCharArray();
                            for (char title : titles) {
                                TextView textView = new TextView(getContext());
                                // Formatting with %s turns the char into a String for setText.
                                textView.setText(String.format("%s", title));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(getContext(), 36), DisplayUtils.dip2px(getContext(), 36));
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundResource(R.drawable.ic_img_video_bg);
                                textView.setTextSize(14);
                                textView.setTextColor(getContext().getResources().getColor(R.color.white));
                                ll_title.addView(textView);
                            }
                            final HorizontalRefreshLayout hrefreshLayout_video = (HorizontalRefreshLayout) videoview.findViewById(R.id.refreshLayout);
                            hrefreshLayout_video.setRefreshHeader(new MaterialRefreshHeader(HorizontalRefreshLayout.LEFT), HorizontalRefreshLayout.LEFT);
                            hrefreshLayout_video.setRefreshHeader(new MaterialRefreshHeader(HorizontalRefreshLayout.RIGHT), HorizontalRefreshLayout.RIGHT);
                            ScrollRecyclerView videoListView = (ScrollRecyclerView) videoview.findViewById(R.id.recyclerView_video);
                            videoListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
                            final VideoAdapter videoAdapter = new VideoAdapter(getActivity(), item, this);
                            videoListView.setAdapter(videoAdapter);
                            videoview.setTag(item.getName());
                            // Loads the first videos; left and right pulls then reload or extend
                            // them after a 1000 ms delay, as in the picture row.
                            videoAdapter.getVideoData();
                            hrefreshLayout_video.setRefreshCallback(new RefreshCallBack() {
                                @Override
                                public void onLeftRefreshing() {
                                    hrefreshLayout_video.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoAdapter.getVideoData();
                                            hrefreshLayout_video.onRefreshComplete();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onRightRefreshing() {
                                    hrefreshLayout_video.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoAdapter.loadVideoMore();
                                            hrefreshLayout_video.onRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                            ll_video.addView(videoview);

                            break;
                    }
                }
                // The article section stays in its previous visibility when no type-1 channel is
                // present.
                if (articlelist.size() > 0) {
                    ll_article.setVisibility(View.VISIBLE);
                    recyclerView_article.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));

                    // Two columns for the article channels after the featured one.
                    recyclerView_article.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    // subList(1, size) leaves out the featured channel, which has its own title
                    // and slots; with a single type-1 channel this grid is empty.
                    GridArtChannelAdapter articleAdapter = new GridArtChannelAdapter(getActivity(), articlelist.subList(1, articlelist.size()));
                    recyclerView_article.setAdapter(articleAdapter);
                    // The featured name goes into both the title and its background text view.
                    tv_center_article_title.setText(articlelist.get(0).getName());
                    tv_center_article_title_bg.setText(articlelist.get(0).getName());
                    // Asks for the featured channel's articles; the ZHONGYANG branch fills the
                    // three article slots.
                    getArticleList(articlelist.get(0), Constants.ZHONGYANG);
                }

            }

        }
    }

    /**
     * Dispatches on the what code the request was sent with, then closes the refresh header after
     * every response, so with several requests in flight the first answer already ends the
     * spinner.
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 100:
                LogUtils.d(TAG, response.get());
                // Parsed with Gson into Channel; a non-zero result code only shows a toast and
                // leaves the current channels on screen.
                Channel categroyResult = new Gson().fromJson(response.get(), Channel.class);
                if (categroyResult != null && categroyResult.getResult().getResultCode() == 0) {

                    if (categroyResult.getResultList() != null && categroyResult.getResultList().size() > 0) {
                        // The list is replaced, never modified in place, which keeps the subList
                        // views made by initTabs valid; rows are cleared first so initTabs starts
                        // from empty containers.
                        channelList = categroyResult.getResultList();
                        ll_video.removeAllViews();
                        ll_pic.removeAllViews();
                        initTabs();

                    }
                } else {
                    ToastUtils.showShort("出错啦");
                }

                break;
            case Constants.BANNERWHAT:
                LogUtils.d(TAG, response.get());
                NewsChannel bannerResult = new Gson().fromJson(response.get(), NewsChannel.class);
                // The banner changes only on result code 0 and a non-empty list; otherwise
                // bannerList and the shown images both stay as they were, so click positions still
                // match.
                if (bannerResult != null && bannerResult.getResultList() != null && bannerResult.getResult().getResultCode() == 0
                        && bannerResult.getResultList() != null && bannerResult.getResultList().size() > 0) {
                    bannerList = bannerResult.getResultList();
                    List<String> bannerTitles = new ArrayList<>();
                    List<String> images = new ArrayList<>();
                    for (NewsChannelItem item : bannerList) {
                        // Each image URL is the file server prefix followed by the item's logo
                        // path.
                        images.add(ServerURLProvider.CHANNELNEWS_FILE_SERVER + item.getLogo());
                        bannerTitles.add(item.getTitle());
                    }
                    // Images and titles are built in bannerList order, so page position and list
                    // index agree for OnBannerClick.
                    banner.update(images, bannerTitles);
                }
                break;

            case Constants.TWOXUE:
                LogUtils.d(TAG, response.get());
                Channel twochaResult = new Gson().fromJson(response.get(), Channel.class);
                if (twochaResult != null && twochaResult.getResultList() != null) {
                    if (twochaResult.getResult().getResultCode() == 0) {
                        // Fills up to three xue slots in order. With fewer results, the remaining
                        // slots are left empty.
                        tv_two_xue_channel1.setText("");tv_two_xue_channel1.setTag(null);
                        tv_two_xue_channel2.setText("");tv_two_xue_channel2.setTag(null);
                        tv_two_xue_channel3.setText("");tv_two_xue_channel3.setTag(null);
                        // Example: two results fill slots one and two, and slot three keeps the
                        // empty text and null tag set just above.
                        if (twochaResult.getResultList().size() >= 3) {
                            tv_two_xue_channel1.setText(twochaResult.getResultList().get(0).getName());
                            tv_two_xue_channel1.setTag(twochaResult.getResultList().get(0));
                            tv_two_xue_channel2.setText(twochaResult.getResultList().get(1).getName());
                            tv_two_xue_channel2.setTag(twochaResult.getResultList().get(1));
                            tv_two_xue_channel3.setText(twochaResult.getResultList().get(2).getName());
                            tv_two_xue_channel3.setTag(twochaResult.getResultList().get(2));

                        } else if (twochaResult.getResultList().size() >= 2) {
                            tv_two_xue_channel1.setText(twochaResult.getResultList().get(0).getName());
                            tv_two_xue_channel1.setTag(twochaResult.getResultList().get(0));
                            tv_two_xue_channel2.setText(twochaResult.getResultList().get(1).getName());
                            tv_two_xue_channel2.setTag(twochaResult.getResultList().get(1));
                        } else if (twochaResult.getResultList().size() >= 1) {
                            tv_two_xue_channel1.setText(twochaResult.getResultList().get(0).getName());
                            tv_two_xue_channel1.setTag(twochaResult.getResultList().get(0));
                        }
                    } else {
                        ToastUtils.showShort("" + twochaResult.getResult().getResultMsg());
                    }
                }
                break;
            case Constants.TWOZUO:
                LogUtils.d(TAG, response.get());
                Channel twochaResult2 = new Gson().fromJson(response.get(), Channel.class);
                if (twochaResult2 != null && twochaResult2.getResultList() != null) {
                    if (twochaResult2.getResult().getResultCode() == 0) {
                        // Same pattern with two slots: clear both, then fill as many as the
                        // response has, in order.
                        tv_two_zuo_channel1.setText("");tv_two_zuo_channel1.setTag(null);
                        tv_two_zuo_channel2.setText("");tv_two_zuo_channel2.setTag(null);
                        // With one result only the first zuo slot is filled; the second keeps its
                        // null tag and ignores clicks.
                        if (twochaResult2.getResultList().size() >= 2) {

                            tv_two_zuo_channel1.setText(twochaResult2.getResultList().get(0).getName());
                            tv_two_zuo_channel1.setTag(twochaResult2.getResultList().get(0));
                            tv_two_zuo_channel2.setText(twochaResult2.getResultList().get(1).getName());
                            tv_two_zuo_channel2.setTag(twochaResult2.getResultList().get(1));
                        } else if (twochaResult2.getResultList().size() >= 1) {

                            tv_two_zuo_channel1.setText(twochaResult2.getResultList().get(0).getName());
                            tv_two_zuo_channel1.setTag(twochaResult2.getResultList().get(0));
                        }
                    } else {
                        ToastUtils.showShort("" + twochaResult2.getResult().getResultMsg());
                    }
                }
                break;
            case Constants.ZHONGYANG:
                LogUtils.d(TAG, response.get());
                NewsChannel articleResult = new Gson().fromJson(response.get(), NewsChannel.class);
                if (articleResult != null && articleResult.getResultList() != null) {
                    if (articleResult.getResult().getResultCode() == 0) {
                        // Article slots show item titles rather than names, and their tags are
                        // NewsChannelItem objects that onViewClicked opens in WebContentActivity.
                        tv_article_channel1.setText("");tv_article_channel1.setTag(null);
                        tv_article_channel2.setText("");tv_article_channel2.setTag(null);
                        tv_article_channel3.setText("");tv_article_channel3.setTag(null);
                        // Up to three titles fill the slots in order; any extra results are not
                        // shown.
                        if (articleResult.getResultList().size() >= 3) {
                            tv_article_channel1.setText(articleResult.getResultList().get(0).getTitle());
                            tv_article_channel1.setTag(articleResult.getResultList().get(0));
                            tv_article_channel2.setText(articleResult.getResultList().get(1).getTitle());
                            tv_article_channel2.setTag(articleResult.getResultList().get(1));
                            tv_article_channel3.setText(articleResult.getResultList().get(2).getTitle());
                            tv_article_channel3.setTag(articleResult.getResultList().get(2));

                        } else if (articleResult.getResultList().size() >= 2) {
                            tv_article_channel1.setText(articleResult.getResultList().get(0).getTitle());
                            tv_article_channel1.setTag(articleResult.getResultList().get(0));
                            tv_article_channel2.setText(articleResult.getResultList().get(1).getTitle());
                            tv_article_channel2.setTag(articleResult.getResultList().get(1));
                        } else if (articleResult.getResultList().size() >= 1) {
                            tv_article_channel1.setText(articleResult.getResultList().get(0).getTitle());
                            tv_article_channel1.setTag(articleResult.getResultList().get(0));
                        }
                    } else {
                        ToastUtils.showShort("" + articleResult.getResult().getResultMsg());
                    }

                }

                break;
        }
        // Closes the header after any handled or unknown what code; while mode is still 0, nothing
        // is closed.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // The same toast is shown for every failed request, whatever its what code.
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            // Passing false closes the header as a failed refresh.
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks the load as a refresh so responses close the header; the passed layout is kept as
        // the one to finish.
        mode = 111;
        this.refreshLayout = refreshLayout;
        // userid is read again so a login or logout since the last load changes the requests.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        loadAll();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes gridList, the list last given to headAdapter through setNewData, so
        // grid positions and channels match.
        ChannelBean channelBean = gridList.get(position);
        // Same routing rule as the section slots in onViewClicked.
        if (channelBean.getChannelType() == 8 || channelBean.getChannelType() == 9 || channelBean.getChannelType() == 5) {
            Intent intent = new Intent(getActivity(), ChannelContainerActivity.class);
            intent.putExtra("channelbean", channelBean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ChannelContentActivity.class);
            intent.putExtra("channelId", "" + channelBean.getId());
            intent.putExtra("channelName", "" + channelBean.getName());
            startActivity(intent);
        }

    }
}
