/*
 * Shows a paged list of entries, each with a title, content and three paths that are passed on to
 * a detail screen when its row is tapped. Pull-to-refresh and load-more both call back into this
 * fragment. Each one builds a GET request carrying the user id, a page index and a page size of
 * 20. The reply comes back through onSucceed or onFailed, keyed by a request code. A refresh
 * replaces the list and resets the page counter, while a load-more appends to the same list object
 * the adapter displays. The mode field records which gesture is running so the reply can end the
 * right animation.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActOpen;
import com.renbevel.dangjianapp.database.bean.ActOpenBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.activity.LocalActDetailActivity;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.moments.adapter.ActOpenAdapter;
import com.renbevel.dangjianapp.ui.widgets.SpaceItemDecoration;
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

/**
 * Acts as its own refresh and load-more listener, row click listener and HTTP callback, so all
 * three flows share the fields below.
 */
public class ActOpenFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, HttpListener<String> {
    private static final String TAG = "ActOpenFragment";

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;

    private ActOpenAdapter adapter;
    /**
     * Next page to request on load-more. It stays 0 until a refresh succeeds, becomes 1, then
     * grows by one for each non-empty appended page; after one refresh and two load-mores it is 3.
     */
    private int page = 0;
    /**
     * 111 while a refresh is running and 222 during a load-more; onSucceed and onFailed read it to
     * end the matching animation.
     */
    private int mode = 111;
    /**
     * Read from shared preferences on each refresh and reused by load-more; an empty string if no
     * id is stored.
     */
    private String userid;
    /**
     * Row data, null until a refresh returns code 0 with a list; after setNewData the adapter
     * holds this same list object.
     */
    private List<ActOpenBean> actOpenList;

    /**
     * The arguments bundle is empty; no options are passed in.
     */
    public static ActOpenFragment newInstance() {
        ActOpenFragment fragment = new ActOpenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_no_toolbar;
    }

    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        // Lets the footer start onLoadMore by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()).setSpace(5).setSpaceColor(0xfff3f5f4));
        // Takes actOpenList as it is now, which is null before any successful refresh; the rows
        // arrive later through setNewData.
        adapter = new ActOpenAdapter(actOpenList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void lazyFetchData() {
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }


    /**
     * 获取数据
     */
    private void getData(int page) {
        // Query parameters are the user id, the page index and a page size of 20, in that order,
        // joined onto the base URL by UrlUtils.combinaStr.
        List<String> list = new ArrayList<>();
        list.add(userid);
        list.add("" + page);
        list.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYLIFEACT, list), RequestMethod.GET);
        // The ACTOPEN code sends the reply to the replace branch of onSucceed; loadMoreData sends
        // the same query under ACTOPENMORE to reach the append branch.
        CallServer.getInstance().request(Constants.ACTOPEN, request, this.getContext(), this, false, false);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData(int page) {
        List<String> list = new ArrayList<>();
        list.add(userid);
        list.add("" + page);
        list.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYLIFEACT, list), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ACTOPENMORE, request, this.getContext(), this, false, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page the last success left, one past the pages already shown.
        loadMoreData(page);
        mode = 222;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The user id is read only here; load-more reuses it.
        userid = (String) SharePrefrenceUtils.get(this.getContext(), "userid", "");
        // Always starts at page 0; page is set to 1 only when the reply carries code 0.
        getData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.ACTOPEN:
                LogUtils.d(TAG, response.get());
                ActOpen actOpen = new Gson().fromJson(response.get(), ActOpen.class);
                // A nonzero result code leaves actOpenList and page unchanged,
                // but the old list is still re-applied to the adapter below.
                if (actOpen != null && actOpen.getResultList() != null){
                        if (actOpen.getResult().getResultCode() != 0) {
                            ToastUtils.showShort("" + actOpen.getResult().getResultMsg());
                        } else {
                            actOpenList = actOpen.getResultList();
                            page = 1;
                        }
                    // A null list is turned into an empty one by BaseQuickAdapter.setNewData, so
                    // the list shows no rows.
                    adapter.setNewData(actOpenList);
                }

                break;
            case Constants.ACTOPENMORE:
                LogUtils.d(TAG, response.get());
                ActOpen moreActOpen = new Gson().fromJson(response.get(), ActOpen.class);
                // page advances by one for each appended page.
                if (moreActOpen != null && moreActOpen.getResultList() != null && moreActOpen.getResultList().size() > 0){

                    if (moreActOpen.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + moreActOpen.getResult().getResultMsg());
                    } else {
                        // If no refresh has succeeded yet, a new list is handed to the adapter
                        // first, so the addAll below fills the adapter's own list.
                        if (actOpenList == null) adapter.setNewData(actOpenList = new ArrayList<>());
                        actOpenList.addAll(moreActOpen.getResultList());
                        // The adapter holds this same list object, so appending and notifying is
                        // enough to show the new rows.
                        adapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
        }
        // Runs after every request code and result; only the gesture recorded in mode is finished.
        if(mode==111){
            refreshLayout.finishRefresh();
        }else if(mode==222){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        if(mode==111){
            // Passing false marks the gesture as failed; the list and page stay as they were.
            refreshLayout.finishRefresh(false);
        }else if(mode==222){
            refreshLayout.finishLoadMore(false);
        }
    }




    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes actOpenList, so this list must hold the same rows, in the same order,
        // as the adapter.
        ActOpenBean openBean = actOpenList.get(position);
        // The extras url, title, content, word and pdf carry the row's share path, text and
        // document paths to the detail screen.
        Intent intent = new Intent(getActivity(),LocalActDetailActivity.class);
        intent.putExtra("url",openBean.getSharePath());
        intent.putExtra("title",openBean.getTitle());
        intent.putExtra("content",openBean.getContent());
        intent.putExtra("word",openBean.getWordPath());
        intent.putExtra("pdf",openBean.getPdfPath());
        startActivity(intent);
    }
}
