/*
 * Shows one news channel either as a two-column grid of sub-channels or as a vertical article list
 * with a banner header, and a probe request decides which. newInstance stores the channel id and
 * name, onCreate reads them back, initViews builds both adapters and the banner, and lazyFetchData
 * reads the user id and sends the probe. The probe's reply in onSucceed picks the layout, sets
 * isChannel, then calls autoRefresh, whose onRefresh sends the page-0 requests for the chosen
 * mode. Every reply comes back through onSucceed or onFailed, keyed by request code, and the
 * shared page and mode fields steer paging and which refresh-layout animation gets finished.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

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
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContainerActivity;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContentActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebContentActivity;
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
 * Acts as its own refresh/load-more listener, banner click listener and HTTP listener, so all six
 * request codes are answered by the one switch in onSucceed.
 */
public class ChannelFragment extends BaseFragment implements OnRefreshLoadMoreListener,OnBannerListener,HttpListener<String> {
    private static final String TAG = "ChannelFragment";
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    private String channelId;
    private String channelName;
    /**
     * Next page index to request on load-more; pages are zero-based with 20 rows each. A
     * successful refresh sets it to 1 and each non-empty load-more raises it by one, so after a
     * refresh and two loads it holds 3.
     */
    private int page = 0;
    private int mode;//111刷新，222加载更多
    private String userid;
    /**
     * True once the probe found sub-channels; it selects which request pair onRefresh and
     * onLoadMore send, and stays false when the probe fails or is rejected.
     */
    private boolean isChannel = false;
    /**
     * Rows for the grid; a refresh replaces them wholesale and load-more appends to them.
     */
    private List<ChannelBean> channelBeans = new ArrayList<>();
    /**
     * Rows for the article list, handed to articleListAdapter at construction and filled only
     * through addMore.
     */
    private List<NewsChannelItem> newsItems = new ArrayList<>();
    /**
     * Items behind the banner pages; OnBannerClick indexes into it by page position, so it must
     * keep the same order as the images given to banner.update.
     */
    private List<NewsChannelItem> bannerList = new ArrayList<>();
    private ArticleListAdapter articleListAdapter;
    private ChannelListAdapter channelListAdapter;
    private Banner banner;

    /**
     * Callers must create the fragment through this method, since onCreate reads both arguments
     * from the bundle without a null check and getArguments returns null when none were set.
     */
    public static ChannelFragment newInstance(String channelId,String name) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("name",name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
        channelName = getArguments().getString("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_no_toolbar;
    }
    @Override
    protected void initViews() {
        // The header and footer provide pull-to-refresh and load-more, and auto load-more triggers
        // onLoadMore when the list is scrolled to its end.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);
        articleListAdapter = new ArticleListAdapter(getActivity(),newsItems);
        channelListAdapter = new ChannelListAdapter(getActivity(),channelBeans);
        articleListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsChannelItem item = newsItems.get(position);
                Intent intent = new Intent(getActivity(), WebContentActivity.class);
                // The whole item is passed as the extra, so NewsChannelItem has to be a type one
                // of the Intent putExtra overloads accepts.
                intent.putExtra("content",item);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        channelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChannelBean channelBean = channelBeans.get(position);
                // Types 8, 9 and 5 open ChannelContainerActivity with the whole bean; any other
                // type opens ChannelContentActivity with only the id and name, both turned into
                // strings by concatenation with "".
                if (channelBean.getChannelType() == 8 || channelBean.getChannelType() == 9||channelBean.getChannelType() == 5){
                    Intent intent = new Intent(getActivity(), ChannelContainerActivity.class);
                    intent.putExtra("channelbean",channelBean);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ChannelContentActivity.class);
                    intent.putExtra("channelId", "" + channelBean.getId());
                    intent.putExtra("channelName", "" + channelBean.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Article mode until the probe (97) shows sub-channels, also when it fails or is rejected.
        recyclerView.setAdapter(articleListAdapter);
        // The header layout is inflated with the RecyclerView as parent only for its layout params
        // and is not attached; just the Banner inside it is kept, to be added as the adapter
        // header later.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_ads_header, recyclerView, false);
        banner = headerView.findViewById(R.id.banner);
        // The banner is configured and started here with no images; the BANNERWHAT reply supplies
        // them through update().
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(5)
                .setOnBannerListener(this)
                .setOffscreenPageLimit(8)
                .start();
    }

    @Override
    protected void lazyFetchData() {
        // Every request puts the user id first in its parameters; the stored value defaults to an
        // empty string when none is saved.
        userid = (String) SharePrefrenceUtils.get(getContext(),"userid","");
        // Only the probe is sent here; the first page load waits for its reply, which calls
        // autoRefresh.
        hasSecondLevel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so requests made after returning to this screen use the
        // currently stored user id.
        userid = (String) SharePrefrenceUtils.get(getContext(),"userid","");
        // Autoplay runs only between onResume and onPause, paired with stopAutoPlay there.
        banner.startAutoPlay();
    }

    /**
     * Probe asking the sub-channel title endpoint for page 0 of 20 under SECONDHASWHAT; its reply
     * decides the layout only, and the grid rows come later from getSecondLevel.
     */
    private void hasSecondLevel(){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add("0");
        params.add("20");
        params.add(channelId);
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDHASWHAT,request,getContext(),ChannelFragment.this,false,true);
    }

    /**
     * Same query as the probe but with the caller's page and code SECONDLEVELWHAT, so the reply
     * replaces the grid rows.
     */
    private void getSecondLevel(int page){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(channelId);
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDLEVELWHAT,request,getContext(),ChannelFragment.this,false,false);
    }

    /**
     * Identical to getSecondLevel except for code SECONDLEVELMOREWHAT, whose reply appends instead
     * of replacing.
     */
    private void loadMoreSecondLevel(int page){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(channelId);
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SECONDLEVELMOREWHAT,request,getContext(),ChannelFragment.this,false,false);
    }

    /**
     * Article query with user id, page, 20 rows, channel id, then "0" and an empty string; code
     * ARTICLEWHAT makes the reply replace the list.
     */
    private void getArticleList(int page){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(channelId);
        params.add("0");
        params.add("");
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ARTICLEWHAT,request,getContext(),ChannelFragment.this,false,false);
    }

    /**
     * Same parameters as getArticleList; code ARTICLEMOREWHAT makes the reply append.
     */
    private void loadMoreArticleList(int page){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(channelId);
        params.add("0");
        params.add("");
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ARTICLEMOREWHAT,request,getContext(),ChannelFragment.this,false,false);
    }

    /**
     * Differs from getArticleList only in page size 5 and fifth parameter "1"; its rows feed the
     * banner, not the list.
     */
    private void getBannerList(int page){
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("5");
        params.add(channelId);
        params.add("1");
        params.add("");
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_ARTICLE,params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.BANNERWHAT,request,getContext(),ChannelFragment.this,false,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Mode is set before sending so the reply handlers call finishLoadMore. page is sent
        // unchanged and raised only when a reply brings rows, so an empty or failed load asks for
        // the same page again next time.
        this.mode = 222;
        // Keeps the layout instance from the callback for the finish calls made when the reply
        // arrives.
        this.refreshLayout = refreshlayout;
        if (isChannel){
            loadMoreSecondLevel(page);
        }else {
            loadMoreArticleList(page);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        this.mode = 111;
        this.refreshLayout = refreshlayout;
        // Refresh always asks for page 0. Each successful refresh handler then sets page to 1. If
        // a refresh fails or returns an empty list, page keeps following the rows still shown.
        if (isChannel){
            getSecondLevel(0);
        }else {
            // In article mode two requests go out, and whichever reply arrives first ends the
            // refresh animation through the mode check in onSucceed or onFailed.
            getArticleList(0);
            getBannerList(0);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        NewsChannelItem item = bannerList.get(position);
        Intent intent = new Intent(getContext(), WebContentActivity.class);
        intent.putExtra("content",item);
        startActivity(intent);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what){
            // On first load this reply arrives while mode is still 0, so the final mode check
            // finishes nothing; the refresh started by autoRefresh is ended later by its own
            // replies.
            case Constants.SECONDHASWHAT:
                LogUtils.d(TAG , response.get());
                Channel responseBean = new Gson().fromJson(response.get(),Channel.class);
                if (responseBean != null){
                    if (responseBean.getResultList()!= null &&responseBean.getResult().getResultCode() == 0){
                        // A non-empty list switches the view to a two-column grid of sub-channels;
                        // an empty one rebuilds the linear article layout and also adds an item
                        // animator and a divider.
                        if (responseBean.getResultList() != null && responseBean.getResultList().size() > 0){
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                            recyclerView.setAdapter(channelListAdapter);
                            isChannel = true;
                        }else {
                            recyclerView.setItemAnimator(new DefaultItemAnimator());//动画
                            recyclerView.addItemDecoration(new DividerItemDecoration(
                                    getContext(),DividerItemDecoration.VERTICAL));//添加分割线
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                                    LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(articleListAdapter);
                            isChannel = false;
                        }
                    }
                }
                // Runs whether or not the probe reply was accepted, so a rejected probe or an
                // empty list still leads to a first load in the current mode; only onFailed skips
                // it.
                refreshLayout.autoRefresh();
                break;
            case Constants.ARTICLEMOREWHAT:
                LogUtils.d(TAG , response.get());
                NewsChannel newsChannel = new Gson().fromJson(response.get(),NewsChannel.class);
                if (newsChannel != null) {
                    if (newsChannel.getResultList() != null && newsChannel.getResult().getResultCode() == 0) {
                        if (newsChannel.getResultList() != null && newsChannel.getResultList().size() > 0) {
                            // Rows go through addMore, so items marked top jump to the front of
                            // the whole list, above rows from earlier pages.
                            for (NewsChannelItem item : newsChannel.getResultList()) {
                                addMore(item);
                            }
                            articleListAdapter.notifyDataSetChanged();
                            // page advances only when rows arrived; after a refresh page is 1, and
                            // this reply for page 1 raises it to 2.
                            page += 1;
                        }
                    }
                }
                break;
            case Constants.SECONDLEVELMOREWHAT:
                LogUtils.d(TAG , response.get());
                Channel responseBean1 = new Gson().fromJson(response.get(),Channel.class);
                if (responseBean1 != null) {
                    if (responseBean1.getResultList() != null && responseBean1.getResult().getResultCode() == 0) {
                        if (responseBean1.getResultList() != null && responseBean1.getResultList().size() > 0) {
                            // Sub-channel rows are appended in server order; the top-first rule of
                            // addMore applies only to articles.
                            channelBeans.addAll(responseBean1.getResultList());
                            channelListAdapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }
                break;
            case Constants.SECONDLEVELWHAT:
                LogUtils.d(TAG, response.get());
                Channel responseBean2 = new Gson().fromJson(response.get(), Channel.class);
                if (responseBean2 != null) {
                    if (responseBean2.getResultList() != null && responseBean2.getResult().getResultCode() == 0) {
                        if (responseBean2.getResultList() != null && responseBean2.getResultList().size() > 0) {
                            // The field is reassigned to the reply's list, so the click listener
                            // and later appends in SECONDLEVELMOREWHAT work on the same list now
                            // given to the adapter.
                            channelBeans = responseBean2.getResultList();
                            channelListAdapter.setNewData(channelBeans);
                            // Page 0 was just loaded, so the next load-more asks for page 1.
                            page = 1;
                        }
                    }
                }
                break;
            case Constants.ARTICLEWHAT:
                LogUtils.d(TAG , response.get());
                NewsChannel newsChannel1 = new Gson().fromJson(response.get(),NewsChannel.class);
                if (newsChannel1 != null) {
                    if (newsChannel1.getResultList() != null && newsChannel1.getResult().getResultCode() == 0) {
                        if (newsChannel1.getResultList() != null && newsChannel1.getResultList().size() > 0) {
                            // The list is cleared only when the reply has rows, so an empty
                            // refresh leaves the old articles on screen.
                            newsItems.clear();
                            for (NewsChannelItem item : newsChannel1.getResultList()){
                                addMore(item);
                            }
                            if (articleListAdapter == null) {
                                articleListAdapter = new ArticleListAdapter(getContext(), newsItems);
                            }
                            articleListAdapter.setNewData(newsItems);
                            page = 1;
                        }
                    }
                }
                break;
            case Constants.BANNERWHAT:
                LogUtils.d(TAG , response.get());
                NewsChannel newsChannel2 = new Gson().fromJson(response.get(),NewsChannel.class);
                if (newsChannel2 != null) {
                    if (newsChannel2.getResultList() != null && newsChannel2.getResult().getResultCode() == 0) {
                        if (newsChannel2.getResultList() != null && newsChannel2.getResultList().size() > 0) {
                            // bannerList is replaced only by a non-empty reply, so an empty one
                            // keeps the previous banner items and images.
                            bannerList = newsChannel2.getResultList();
                            banner.setVisibility(View.VISIBLE);
                            // The Banner view itself is made visible and added as the adapter
                            // header each time this reply carries rows.
                            articleListAdapter.addHeaderView(banner);
                            List<String> images = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            for (NewsChannelItem item : bannerList){
                                // Each logo path is appended to the file-server base to form its
                                // image URL; images and titles stay index-aligned with bannerList.
                                images.add(ServerURLProvider.CHANNELNEWS_FILE_SERVER + item.getLogo());
                                titles.add(item.getTitle());
                            }
                            banner.update(images,titles);
                            articleListAdapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
        }
        // Any reply that arrives ends the pending refresh or load-more; mode keeps its last value,
        // so a later reply ends the same kind again.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Shows a network-error toast for every failed request code.
        ToastUtils.showShort("网络错误");
        // The pending refresh or load-more is ended as failed; a probe that fails on the first
        // load arrives with mode still 0, so nothing is finished and no autoRefresh runs, leaving
        // the list empty until the user pulls down.
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }
    /**
     * Null items are dropped. Items with isTop 1 are inserted at index 0, so among several the
     * last one ends up first: a reply of [A top, B, C top] builds [C, A, B]. Other items keep
     * reply order at the end.
     */
    public void addMore(NewsChannelItem item){
        if (item == null){
            return;
        }
        if (item.getIsTop() == 1) {
            newsItems.add(0, item);
        }else {
            newsItems.add(item);
        }
    }
}
