/*
 * Shows one news channel either as a two-column grid of its sub-channels or as a paged article
 * list topped by an image banner, and opens whichever item is tapped. initViews reads the channel
 * from the intent, builds both adapters and sends the hasSecondLevel probe. In onSucceed, the
 * probe's reply sets isChannel, swaps the layout manager and adapter, then calls autoRefresh so
 * onRefresh loads page 0 in that mode. Each request carries its own what code, which onSucceed
 * uses to tell a replacing first page from an appended next page. The shared page counter picks
 * the page for onLoadMore, and mode picks which refresh-layout indicator a reply or failure
 * closes.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Channel;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.NewsChannel;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.glidemodule.GlideImageLoader;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.news.adapter.ArticleListAdapter;
import com.renbevel.dangjianapp.ui.news.adapter.ChannelListAdapter;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pull-to-refresh, load-more, banner taps and network results, and is
 * handed to CallServer as the listener for each of its six requests.
 */
public class ChannelContentActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnBannerListener, HttpListener<String> {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    /**
     * Article-mode adapter over newsItems; it stays on the RecyclerView unless the probe finds
     * sub-channels.
     */
    private ArticleListAdapter articleListAdapter;
    /**
     * Sub-channel grid adapter; its click handler indexes channelBeans, so that field must hold
     * the list the adapter shows.
     */
    private ChannelListAdapter channelListAdapter;


    private static final String TAG = "ChangeUsernameActivity";


    /**
     * Replaced outright by a non-empty first-page reply and appended to by load-more.
     */
    private List<ChannelBean> channelBeans = new ArrayList<>();
    /**
     * Kept as the same list object: a refresh clears and refills it and load-more appends to it,
     * both through addMore.
     */
    private List<NewsChannelItem> newsItems = new ArrayList<>();
    /**
     * Swapped for each non-empty banner reply; OnBannerClick reads it by position, so it must
     * match the images handed to the banner.
     */
    private List<NewsChannelItem> bannerList = new ArrayList<>();

    /**
     * Inflated once in initViews but added to the list as a header only after a non-empty banner
     * reply.
     */
    private Banner banner;

    /**
     * Read from preferences with "" as default and sent as the first parameter of every request.
     */
    private String userid;
    private String channelId;
    private String channelName;
    /**
     * Next page to request. Refresh asks for page 0 and a non-empty first page sets it to 1.
     * Load-more advances it only when a page comes back non-empty, so an empty page is asked for
     * again next time.
     */
    private int page = 0;

    /**
     * Becomes true once the probe returns at least one sub-channel; onRefresh and onLoadMore use
     * it to pick the endpoint.
     */
    private boolean isChannel = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_content;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both extras are read as strings, which is why the sub-channel click handler puts the id
        // and name as strings.
        channelId = getIntent().getStringExtra("channelId");
        channelName = getIntent().getStringExtra("channelName");
        textView_title.setText(channelName);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45f);
        refreshLayout.setFooterHeight(30f);
        // With auto load-more on, reaching the end of the list calls onLoadMore without a pull.
        refreshLayout.setEnableAutoLoadMore(true);
        articleListAdapter = new ArticleListAdapter(this, newsItems);
        channelListAdapter = new ChannelListAdapter(this, channelBeans);

        // Opens the tapped article in WebContentActivity, passing the item itself as the "content"
        // extra.
        articleListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsChannelItem item = newsItems.get(position);
                Intent intent = new Intent(ChannelContentActivity.this, WebContentActivity.class);
                intent.putExtra("content", item);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        channelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChannelBean bean = channelBeans.get(position);
                // Sub-channels of type 8, 9 or 5 open in ChannelContainerActivity with the whole
                // bean; any other type opens a new instance of this screen keyed by id and name.
                if (bean.getChannelType() == 8 || bean.getChannelType() == 9 || bean.getChannelType() == 5) {
                    Intent intent = new Intent(ChannelContentActivity.this, ChannelContainerActivity.class);
                    intent.putExtra("channelbean", bean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChannelContentActivity.this, ChannelContentActivity.class);
                    // Concatenating with "" turns the id into a String to match getStringExtra in
                    // initViews; a null name would arrive as the text "null".
                    intent.putExtra("channelId", "" + bean.getId());
                    intent.putExtra("channelName", "" + bean.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Article mode until the probe (97) shows sub-channels, also when it fails or is rejected.
        recyclerView.setAdapter(articleListAdapter);
        // Inflated against recyclerView only for layout parameters and not attached; the Banner
        // found inside it is what later becomes the article list header.
        View top_view = LayoutInflater.from(this).inflate(R.layout.item_ads_header, recyclerView, false);
        banner = (Banner) top_view.findViewById(R.id.banner);
        // Banner taps go to OnBannerClick; the images and titles arrive later through
        // banner.update in the banner reply.
        banner.setImageLoader(new GlideImageLoader())//设置图片加载器
                .setBannerStyle(5)
                .setOnBannerListener(this)
                .setOffscreenPageLimit(8)
                .start();
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        // Starts the chain: the probe's reply picks the mode and then triggers the first refresh.
        hasSecondLevel();

    }







    /**
     * The back arrow closes the screen; any other id falls through.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends userid, page 0, 20 and channelId to the sub-channel endpoint under SECONDHASWHAT;
     * onSucceed uses the reply only to choose the mode, and the entries are fetched again by
     * getSecondLevel once autoRefresh runs.
     */
    private void hasSecondLevel() {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + 0);
        paramList.add("" + 20);
        paramList.add(channelId);
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDHASWHAT, request, this, this, false, true);
    }

    /**
     * Same endpoint and parameters for any page, tagged SECONDLEVELWHAT so the reply replaces the
     * grid contents.
     */
    private void getSecondLevel(int pageNum) {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + pageNum);
        paramList.add("" + 20);
        paramList.add(channelId);
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDLEVELWHAT, request, this, this, false, false);
    }

    /**
     * Identical to getSecondLevel except for the what code, SECONDLEVELMOREWHAT, whose reply is
     * appended instead.
     */
    private void loadMoreSecondLevel(int pageNum) {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + pageNum);
        paramList.add("" + 20);
        paramList.add(channelId);
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDLEVELMOREWHAT, request, this, this, false, false);
    }

    /**
     * Sends userid, page, 20, channelId, then "0" and an empty string; tagged ARTICLEWHAT so the
     * reply rebuilds newsItems.
     */
    private void getArticleList(int pageNum) {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + pageNum);
        paramList.add("" + 20);
        paramList.add(channelId);
        paramList.add("0");
        paramList.add("");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ARTICLEWHAT, request, this, this, false, false);
    }

    /**
     * Same parameters as getArticleList under ARTICLEMOREWHAT, so the reply is appended to
     * newsItems.
     */
    private void loadMoreArticleList(int pageNum) {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + pageNum);
        paramList.add("" + 20);
        paramList.add(channelId);
        paramList.add("0");
        paramList.add("");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ARTICLEMOREWHAT, request, this, this, false, false);
    }


    /**
     * Same article endpoint, but with 5 in place of 20 and "1" in place of "0"; the reply under
     * BANNERWHAT feeds the banner, not the list.
     */
    private void getBannerList(int pageNum) {
        List<String> paramList = new ArrayList<>();
        paramList.add(userid);
        paramList.add("" + pageNum);
        paramList.add("" + 5);
        paramList.add(channelId);
        paramList.add("1");
        paramList.add("");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, paramList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.BANNERWHAT, request, this, this, false, false);
    }


    /**
     * Banner autoplay runs only while the screen is in the foreground and is stopped again in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();

    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * Left empty: loading is started from initViews by hasSecondLevel instead.
     */
    @Override
    protected void loadData() {





    }

    /**
     * Requests the page held in page, which a non-empty first page set to 1, then sets mode to 222
     * so the reply or failure closes the load-more footer rather than the header. The layout
     * passed in replaces the bound field.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isChannel) {
            loadMoreSecondLevel(page);
        } else {
            loadMoreArticleList(page);
        }
        mode = 222;
        this.refreshLayout = refreshLayout;
    }

    // 111: refreshing, 222: loading more
    private int mode = 111;

    /**
     * Always asks for page 0. In article mode it fires two requests, the list and the banner; each
     * reply ends by finishing the refresh while mode is 111, so whichever arrives first closes the
     * header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (isChannel) {
            getSecondLevel(0);
        } else {
            getArticleList(0);
            getBannerList(0);
        }
        mode = 111;
        this.refreshLayout = refreshlayout;
    }

    /**
     * position indexes bannerList, the list the banner's images were built from in the BANNERWHAT
     * reply.
     */
    @Override
    public void OnBannerClick(int position) {
        NewsChannelItem item = bannerList.get(position);
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("content", item);
        startActivity(intent);
    }

    /**
     * Dispatches on the what code of the finished request. A reply with a null result list, a
     * nonzero result code or an empty list changes no data and leaves page as it was.
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        Channel channel;
        switch (what) {
            // Probe reply: a non-empty list switches to a two-column grid of sub-channels; an
            // accepted but empty list sets up the divider, animator and vertical list for
            // articles.
            case Constants.SECONDHASWHAT:
                LogUtils.d(TAG, response.get());
                Gson gson = new Gson();
                channel = gson.fromJson(response.get(), Channel.class);
                if (channel != null && channel.getResultList() != null && channel.getResult().getResultCode() == 0) {
                    if (channel.getResultList() != null && channel.getResultList().size() > 0) {
                        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                        recyclerView.setAdapter(channelListAdapter);
                        isChannel = true;

                    } else {
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(articleListAdapter);
                        isChannel = false;
                    }
                }
                // Reached for every successful probe reply, rejected or not, so the first page in
                // the chosen mode is requested through onRefresh.
                refreshLayout.autoRefresh();
                break;
            case Constants.SECONDLEVELWHAT:
                LogUtils.d(TAG, response.get());

                channel = new Gson().fromJson(response.get(), Channel.class);
                if (channel != null && channel.getResultList() != null && channel.getResult().getResultCode() == 0) {
                    if (channel.getResultList() != null && channel.getResultList().size() > 0) {

                        // The field now points to the reply's list, so later appends and item
                        // clicks use the same list the adapter was given.
                        channelBeans=channel.getResultList();
                        channelListAdapter.setNewData(channelBeans);
                        // The next load-more asks for page 1, the one after the page 0 just shown.
                        page = 1;
                    }
                }
                break;
            case Constants.SECONDLEVELMOREWHAT:
                LogUtils.d(TAG, response.get());
                channel = new Gson().fromJson(response.get(), Channel.class);
                if (channel != null && channel.getResultList() != null && channel.getResult().getResultCode() == 0) {
                    if (channel.getResultList() != null && channel.getResultList().size() > 0) {

                        // Appends in place and advances page; for example, after pages 0 and 1
                        // have loaded, page is 2.
                        channelBeans.addAll(channel.getResultList());
                        channelListAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
            case Constants.ARTICLEWHAT:
                LogUtils.d(TAG, response.get());
                NewsChannel newsChannel = new Gson().fromJson(response.get(), NewsChannel.class);
                if (newsChannel != null && newsChannel.getResultList() != null && newsChannel.getResult().getResultCode() == 0) {

                    if (newsChannel.getResultList() != null && newsChannel.getResultList().size() > 0) {
                        // Cleared before refilling so a refresh replaces the list rather than
                        // duplicating it; addMore moves pinned items to the front.
                        newsItems.clear();
                        for (NewsChannelItem newsChannelItem:newsChannel.getResultList()){
                            addMore(newsChannelItem);
                        }
                        articleListAdapter.setNewData(newsItems);
                        page = 1;
                    }
                }



                break;
            case Constants.ARTICLEMOREWHAT:
                LogUtils.d(TAG, response.get());
                NewsChannel newsChannel1 = new Gson().fromJson(response.get(), NewsChannel.class);
                if (newsChannel1 != null && newsChannel1.getResultList() != null && newsChannel1.getResult().getResultCode() == 0) {
                    if (newsChannel1.getResultList() != null && newsChannel1.getResultList().size() > 0) {

                        // Appended items also go through addMore, so a pinned item on a later page
                        // jumps to the top of the whole list.
                        for (NewsChannelItem newsChannelItem:newsChannel1.getResultList()){
                            addMore(newsChannelItem);
                        }



                        articleListAdapter.notifyDataSetChanged();
                        page++;
                    }
                }


                break;
            case Constants.BANNERWHAT:
                LogUtils.d(TAG, response.get());
                NewsChannel channel2 = new Gson().fromJson(response.get(), NewsChannel.class);
                if (channel2 != null && channel2.getResultList() != null && channel2.getResult().getResultCode() == 0) {
                    if (channel2.getResultList() != null && channel2.getResultList().size() > 0) {

                        // Each image URL is the file server prefix plus the item's logo path,
                        // paired by index with its title.
                        bannerList = channel2.getResultList();
                        banner.setVisibility(View.VISIBLE);
                        articleListAdapter.addHeaderView(banner);
                        List<String> urlList = new ArrayList<>();
                        List<String> titleList = new ArrayList<>();
                        for (int i = 0; i < bannerList.size(); i++) {
                            NewsChannelItem item = bannerList.get(i);
                            urlList.add(ServerURLProvider.CHANNELNEWS_FILE_SERVER + item.getLogo());
                            titleList.add(item.getTitle());
                        }
                        banner.update(urlList, titleList);
                        articleListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }


        // Runs for every what code, including the probe reply, and closes whichever indicator the
        // last onRefresh or onLoadMore set in mode.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Shows a short network-error toast and closes the current indicator as failed; page and the
     * lists stay as they were, so the same page is asked for again.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }


    /**
     * Skips null items, inserts items whose isTop is 1 at index 0 and appends the rest. For
     * example, A (not pinned), B (pinned) and C (pinned) give [C, B, A], so pinned items end up
     * ahead of the others in reverse arrival order.
     */
    public void addMore(NewsChannelItem channelItem){
        if (channelItem==null){
            return;
        }
        if (channelItem.getIsTop()==1){
            newsItems.add(0,channelItem);
        }else {
            newsItems.add(channelItem);
        }

    }


}
