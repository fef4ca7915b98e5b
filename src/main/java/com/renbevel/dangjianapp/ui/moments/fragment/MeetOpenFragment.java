/*
 * Shows a paged list of meeting entries for the stored user inside a pull-to-refresh list. A
 * pull-down or the first lazy fetch calls onRefresh, which reads the user id from shared
 * preferences and requests page 0. A pull-up calls onLoadMore, which requests the page held in
 * page with that same user id, so load-more relies on a refresh having run first. Both replies
 * arrive in onSucceed or onFailed, told apart by their request code, and the mode field tells
 * those callbacks which indicator to stop. Tapping a row opens the meeting detail screen with that
 * row's bean.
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
import com.renbevel.dangjianapp.database.bean.MeetOpen;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.activity.LocalMeetDetailActivity;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.moments.adapter.MeetOpenAdapter;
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

public class MeetOpenFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener<String>, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    private static final String TAG = "MeetOpenFragment";
    private MeetOpenAdapter adapter;
    /**
     * Backing list shared with the adapter and indexed by onItemClick; null until the first
     * successful page or append supplies a list.
     */
    private List<MeetingBean> meetOpenBeans;
    /**
     * Next page number to request. A refresh asks for page 0 and leaves it alone, a successful first
     * page sets it to 1, and each successful load-more adds one.
     */
    private int page = 0;
    /**
     * Marks the pending gesture: 111 after onRefresh and 222 after onLoadMore; onSucceed and
     * onFailed compare against these values to stop the matching indicator.
     */
    private int mode =111;
    /**
     * Read from preferences only in onRefresh and reused by every later load-more request.
     */
    private String userid;

    public static MeetOpenFragment newInstance() {
        MeetOpenFragment mFragment = new MeetOpenFragment();
        Bundle bundle = new Bundle();
        mFragment.setArguments(bundle);
        return mFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_no_toolbar;
    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()).setSpace(5).setSpaceColor(0xfff3f5f4));
        // meetOpenBeans is still null here, so the adapter starts empty until the first reply
        // supplies a list.
        adapter = new MeetOpenAdapter(meetOpenBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        
    }

    @Override
    protected void lazyFetchData() {
        // Starting the refresh animation calls onRefresh through the listener set in initViews, so
        // the first page load takes the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the query from three ordered values, user id, page number and a page size of 20,
     * joined onto the server path by UrlUtils.combinaStr; for page 0 the values are [userid, "0",
     * "20"]. The MEETOPEN tag makes onSucceed replace the list.
     */
    private void getData(int page) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page+"");
        params.add("20");
        String path = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYLIFEMEET, params);
        Request<String> request = NoHttp.createStringRequest(path, RequestMethod.GET);
        CallServer.getInstance().request(Constants.MEETOPEN, request, getContext(), MeetOpenFragment.this, false, false);
    }
    /**
     * Same query as getData; only the MEETOPENMORE tag differs, which makes onSucceed append the
     * rows instead of replacing them.
     */
    private void loadMoreData(int page) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page+"");
        params.add("20");
        String path = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYLIFEMEET, params);
        Request<String> request = NoHttp.createStringRequest(path, RequestMethod.GET);
        CallServer.getInstance().request(Constants.MEETOPENMORE, request, getContext(), MeetOpenFragment.this, false, false);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced only in onSucceed, so a failed or empty load-more leaves it as is and
        // the next pull-up asks for the same page again.
        loadMoreData(page);
        mode = 222;
        this.refreshLayout=refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // An absent preference yields an empty string, which is then sent as the first query
        // value.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getData(0);
        mode = 111;
        this.refreshLayout=refreshLayout;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what){
            // The list is replaced whenever the code is 0, also by an empty result.
            case Constants.MEETOPEN://?page=0
                LogUtils.d(TAG,response.get());
                MeetOpen meetOpen = new Gson().fromJson(response.get(), MeetOpen.class);
                if(meetOpen!=null ){
                    if(meetOpen.getResultList()!=null){
                            // A non-zero code shows the server message; the list then passed to
                            // the adapter below is the one already held, so the rows on screen
                            // stay as they were.
                            if (meetOpen.getResult().getResultCode() != 0) {
                                ToastUtils.showShort("" + meetOpen.getResult().getResultMsg());
                            } else {
                                meetOpenBeans = meetOpen.getResultList();
                                // After page 0 succeeds, the next load-more asks for page 1.
                                page=1;
                            }
                        adapter.setNewData(meetOpenBeans);

                    }
                }
                break;
            case Constants.MEETOPENMORE:
                LogUtils.d(TAG,response.get());
                MeetOpen moreMeetOpen = new Gson().fromJson(response.get(), MeetOpen.class);
                if(moreMeetOpen!=null && moreMeetOpen.getResultList()!=null){
                    // An empty page is ignored entirely: nothing is appended and page stays put.
                    // Example: after a refresh page is 1, a load-more returning 20 rows makes it
                    // 2, and an empty reply keeps it at 2.
                    if(moreMeetOpen.getResultList().size()>0) {
                        if (moreMeetOpen.getResult().getResultCode() != 0) {
                            ToastUtils.showShort("" + moreMeetOpen.getResult().getResultMsg());
                        } else {
                            // When no list exists yet, a new one is created and handed to the
                            // adapter first, so the addAll below goes into the list the adapter
                            // was given.
                            if (meetOpenBeans == null) adapter.setNewData(meetOpenBeans = new ArrayList<>());
                            meetOpenBeans.addAll(moreMeetOpen.getResultList());
                            adapter.notifyDataSetChanged();
                            page = page+1;
                        }
                    }

                }
                break;
        }
        // Runs after every request code, whether or not data was accepted, so the header or footer
        // indicator is stopped on every successful response.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Passing false stops the indicator as a failed refresh or load; the list and page are
        // left unchanged.
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes meetOpenBeans directly, relying on it being the same list the adapter
        // displays.
        MeetingBean meet = meetOpenBeans.get(position);
        Intent intent = new Intent(getActivity(), LocalMeetDetailActivity.class);
        // Putting the bean as an extra requires MeetingBean to be Serializable or Parcelable;
        // "meet" is the key it is stored under.
        intent.putExtra("meet",meet);
        startActivity(intent);
    }
}
