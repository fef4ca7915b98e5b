/*
 * Lists notices in a pull-to-refresh RecyclerView with paging. A refresh fetches page 0; it starts
 * on first display, when the user pulls, or on a MessageEvent with what 4. Scrolling to the end
 * fetches the page index held in page. onSucceed either replaces or extends the list, then closes
 * the refresh or load-more indicator chosen by mode. Tapping a notice that has content stores it
 * locally unless a matching row exists, then opens MsgContentActivity with it.
 */
package com.renbevel.dangjianapp.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.Noticle;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.message.activity.MsgContentActivity;
import com.renbevel.dangjianapp.ui.message.adapter.MsgAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class: MsgFragment
 * Description: 消息
 */
public class MsgFragment extends BaseFragment implements HttpListener<String>, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    private MsgAdapter adapter;
    /**
     * Backing list of the adapter. A refresh replaces it with the response's list and hands that
     * list to the adapter, and load-more appends to it. It therefore stays the same object the
     * adapter shows and onItemClick reads.
     */
    private List<NoticleBean> noticleList = new ArrayList<>();

    private Request<String> request;
    /**
     * Set to 111 while a refresh is pending and to 222 during load-more; it tells the response
     * handlers which indicator to finish.
     */
    private int mode;
    /**
     * Next page index for load-more. A refresh fetches page 0 and sets this to 1. Each non-empty
     * load-more fetches it and increments it, so pages go 0, 1, 2.
     */
    private int page;
    /**
     * Read from preferences (empty string when absent) only in onRefresh; load-more reuses that
     * value.
     */
    private String userid;
    public final static String TAG = "MsgFragment";

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment from
        // view setup until it is destroyed.
        EventBus.getDefault().register(this);
        title.setText("通知公告");
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter receives the same list instance that load-more later appends to.
        adapter = new MsgAdapter(noticleList);

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyFetchData() {
        // Starting the refresh triggers onRefresh through the listener set in initViews, which
        // performs the first fetch.
        refreshLayout.autoRefresh();

    }

    /**
     * Requests one page of 20 notices for the user. UrlUtils.combinaStr combines the three values
     * with the notice-list address, and the response is tagged NOTLIST so onSucceed replaces the
     * list.
     */
    private void getNot(int pageIndex) {
        List<String> urlList = new ArrayList<>();
        urlList.add(userid);//userid
        urlList.add(pageIndex + "");//pageIndex
        urlList.add("20");//pageSize
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.NOTICELIST, urlList);
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().request(Constants.NOTLIST, request, getContext(), this, false, false);
    }

    /**
     * Same request as getNot, but tagged NOTLISTMORE so onSucceed appends the result instead of
     * replacing the list.
     */
    private void loadMoreNot(int pageIndex) {
        List<String> urlList = new ArrayList<>();
        urlList.add(userid);//userid
        urlList.add(pageIndex + "");//pageIndex
        urlList.add("20");//pageSize
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.NOTICELIST, urlList);
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().request(Constants.NOTLISTMORE, request, getContext(), this, false, false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mode = 111;
        // Keeps the layout instance the callback supplied, so the finish calls in onSucceed and
        // onFailed act on it.
        refreshLayout = refreshlayout;
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getNot(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mode = 222;
        refreshLayout = refreshlayout;
        loadMoreNot(page);
    }


    //管理刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent event) {
        // Only what 4 is handled; it reruns the pull-to-refresh as if the user had pulled.
        switch (event.getWhat()) {
            case 4://刷新
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.NOTLIST:
                LogUtils.d(TAG, response.get());
                Noticle data = new Gson().fromJson(response.get(), Noticle.class);
                if (data != null && data.getResultList() != null) {
                    // Rows are applied only when parsing succeeded, a result list exists and
                    // resultCode is 0. Otherwise the list is left as it was, but the indicator is
                    // still finished below.
                    if (data.getResult().getResultCode() == 0) {
                        List<NoticleBean> noticles = data.getResultList();
                        if (noticles != null) {
                            // Replacing the list reference makes later appends go to the list the
                            // adapter now shows. page becomes 1 because page 0 was just loaded.
                            noticleList=noticles;
                            adapter.setNewData(noticleList);
                            page = 1;
                        }
                    }
                }
                break;
            case Constants.NOTLISTMORE:
                //加载更多
                LogUtils.d(TAG, response.get());
                Noticle data1 = new Gson().fromJson(response.get(), Noticle.class);
                if (data1 != null && data1.getResultList() != null) {
                    if (data1.getResult().getResultCode() == 0) {
                        List<NoticleBean> noticles1 = data1.getResultList();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same index again.
                        if (noticles1 != null && noticles1.size() > 0) {
                            noticleList.addAll(noticles1);
                            adapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }
                break;
        }
        // The indicator is chosen by mode, not by request id, so a late response closes whichever
        // indicator the most recent gesture started.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Any failure shows a toast and finishes the active indicator as unsuccessful; page and
        // the list stay untouched.
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticleBean noticleBean = noticleList.get(position);
        // Notices without content are ignored: nothing is stored and no detail screen opens.
        if (noticleBean.getContent() != null) {
            if (noticleBean.getContent().length() > 0) {
                NoticleBeanDao noticleBeanDao = GlobalApplication.getDaoSession().getNoticleBeanDao();
                // Looks up a stored row with this id whose IsMeet is false, and inserts the notice
                // only when none exists. Repeated taps therefore don't insert it again while that
                // row's IsMeet stays false.
                NoticleBean unique = noticleBeanDao.queryBuilder().where(NoticleBeanDao.Properties.IsMeet.eq(false), NoticleBeanDao.Properties.Id.eq(noticleBean.getId())).unique();

                if (unique == null) {
                    //存入数据库
                    GlobalApplication.getDaoSession().getNoticleBeanDao().insert(noticleBean);
                }

                Intent intent = new Intent(getActivity(), MsgContentActivity.class);
                // Passed under "content", the key MsgContentActivity reads back with
                // getParcelableExtra.
                intent.putExtra("content", noticleBean);
                startActivity(intent);
            }

        }
    }

}
