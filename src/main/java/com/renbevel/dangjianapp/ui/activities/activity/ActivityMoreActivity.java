/*
 * Shows the signed-in user's volunteer activity history as a paged list with pull-to-refresh and
 * load-more. loadData reads the user id and starts an automatic refresh. The refresh layout then
 * calls onRefresh or onLoadMore, and each sends a GET for a page of 20 rows and stores in mode
 * which gesture is pending. Both requests report back to onSucceed or onFailed on this same
 * object. There the request code decides whether rows replace or extend the list, and mode decides
 * which indicator to close. Tapping a row opens LocalActDetailActivity with that row's fields.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Activity;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.adapter.LocalActivityAdapter;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者活动记录
 */
public class ActivityMoreActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpListener<String> {

    private static final String TAG = ActivityMoreActivity.class.getSimpleName();

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private LocalActivityAdapter activityAdapter;
    private List<ActivityBean> activityList = new ArrayList<>();
    private String userid;
    /**
     * Index of the next page to request on load more. Refresh asks for page 0 and a successful
     * refresh sets it to 1, and each successful load more adds 1; a failed or empty refresh keeps
     * the rows shown and this index with them.
     */
    private int page = 0;
    /**
     * Read by onSucceed and onFailed to choose between closing the refresh header and the
     * load-more footer; it holds the value set by the last gesture started.
     */
    private int mode = 111;     //111为刷新，222为加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_more;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView_title.setText("志愿者活动记录");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Heights are given to the refresh layout in dp; auto load more makes the footer call
        // onLoadMore when the list is scrolled to its end.
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // activityList starts as an empty list shared with the adapter; a refresh with rows
        // replaces it through setNewData.
        activityAdapter = new LocalActivityAdapter(this, activityList);
        recyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used as an index into activityList, which a refresh replaces and a
                // load more appends to, so it matches the rows the adapter was last given.
                ActivityBean activityBean = activityList.get(position);
                Intent detailIntent = new Intent(ActivityMoreActivity.this, LocalActDetailActivity.class);
                detailIntent.putExtra("url", activityBean.getSharePath());
                detailIntent.putExtra("title", activityBean.getTitle());
                detailIntent.putExtra("content", activityBean.getContent());
                detailIntent.putExtra("word", activityBean.getWordPath());
                detailIntent.putExtra("pdf", activityBean.getPdfPath());
                startActivity(detailIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, so other ids are ignored.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        // The id has to be read before autoRefresh because the refresh callback builds its request
        // from userid; a missing preference gives an empty string, which is still sent as the
        // first value.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        refreshLayout.autoRefresh();
    }

    /**
     * 加载数据
     *
     * @param page
     */
    private void getActivityData(int page) {
        // Builds the values user id, page index and page size 20, in that order, and lets
        // UrlUtils.combinaStr join them to the history-list URL; for user "u7" and page 0 the list
        // is ["u7", "0", "20"]. The ACTIVITYLIST code makes onSucceed replace the rows.
        List<String> nameList = new ArrayList<>();
        nameList.add(userid);
        nameList.add(page + "");
        nameList.add("20");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_HISTORYACT_LIST;
        String newUrl = UrlUtils.combinaStr(url, nameList);
        Request<String> request = NoHttp.createStringRequest(newUrl, RequestMethod.GET);
        CallServer.getInstance().request(Constants.ACTIVITYLIST, request, this, this, false, false);
    }

    /**
     * 加载更多数据
     *
     * @param page
     */
    private void loadMoreActivityData(int page) {
        // Same request as getActivityData except for the ACTIVITYMORELIST code, which routes the
        // response to the append branch of onSucceed.
        List<String> nameList = new ArrayList<>();
        nameList.add(userid);
        nameList.add(page + "");
        nameList.add("20");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_HISTORYACT_LIST;
        String newUrl = UrlUtils.combinaStr(url, nameList);
        Request<String> request = NoHttp.createStringRequest(newUrl, RequestMethod.GET);
        CallServer.getInstance().request(Constants.ACTIVITYMORELIST, request, this, this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.ACTIVITYLIST:
                LogUtils.d(TAG, response.get());
                // Gson returns null for empty input, hence the null check; malformed JSON throws
                // instead.
                Activity activity = new Gson().fromJson(response.get(), Activity.class);
                if (activity != null) {
                    // Rows are required before the result code is read, so an error reply with an
                    // empty list shows no toast and leaves the current rows and page unchanged.
                    if (activity.getResultList() != null && activity.getResultList().size() > 0) {
                        if (activity.getResult().getResultCode() != 0) {
                            ToastUtils.showShort("" + activity.getResult().getResultMsg());
                        } else {
                            // activityList now refers to the server's list, which is handed to the
                            // adapter; page becomes 1 because page 0 has just been loaded.
                            activityList = activity.getResultList();
                            activityAdapter.setNewData(activityList);
                            page = 1;
                        }
                    }

                }
                break;
            case Constants.ACTIVITYMORELIST:
                LogUtils.d(TAG, response.get());
                Activity loadMoreActivity = new Gson().fromJson(response.get(), Activity.class);
                if (loadMoreActivity != null) {
                    if (loadMoreActivity.getResultList() != null && loadMoreActivity.getResultList().size() > 0) {
                        if (loadMoreActivity.getResult().getResultCode() != 0) {
                            ToastUtils.showShort("" + loadMoreActivity.getResult().getResultMsg());
                        } else {
                            // Appends in place, so pages accumulate: after a 20-row refresh page
                            // is 1, and a load more returning 15 rows leaves 35 rows and page 2.
                            // An empty page or a nonzero code leaves page unchanged, so the next
                            // load more asks for the same index again.
                            activityList.addAll(loadMoreActivity.getResultList());
                            activityAdapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }
                break;
        }
        // Runs for both request codes and for empty or rejected replies, so the indicator is
        // closed even when no rows were taken.
        if (mode == 111) {    //刷新
            refreshLayout.finishRefresh();
        } else if (mode == 222) {   //加载更多
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Passing false tells the refresh layout the operation failed; the list and page stay as
        // they were.
        if (mode == 111) {    //刷新
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {   //加载更多
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 加载更多回调
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page index saved by the last successful load; mode 222 tells the callbacks
        // to close the footer, and the layout passed in becomes the one they finish.
        loadMoreActivityData(page);
        mode = 222;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 刷新回调
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always asks for page 0; the page field itself is reset only once that request succeeds
        // with rows.
        getActivityData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }
}
