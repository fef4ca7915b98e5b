/*
 * Lists the leave requests awaiting the current user's approval, twenty per page, with
 * pull-to-refresh and load-more. A refresh fetches page 0 under Constants.APPROVELEAVE and
 * replaces the list. Load-more fetches the current page number under Constants.APPROVELEAVEMORE
 * and appends to the list. The page and mode fields are shared between the request methods and the
 * reply callbacks: page advances only on a reply with data, and mode picks which indicator to
 * close. Tapping a row stores it in the local ApproveLeaveBean table if it is new and opens
 * AudDetailActivity with that bean.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ApproveLeave;
import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;
import com.renbevel.dangjianapp.database.dao.ApproveLeaveBeanDao;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.mine.adapter.AuditingAdapter;
import com.renbevel.dangjianapp.utils.ActivityCollector;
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
 * @desc 待办界面
 */

public class AuditingActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, HttpListener<String> {

    private static final String TAG = "AuditingActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;

    private AuditingAdapter adapter;
    /**
     * The adapter is built on this list, and each refresh puts its new list in the adapter with
     * setNewData, which is why load-more appends to it directly.
     */
    private List<ApproveLeaveBean> approveList = new ArrayList<>();
    //当前第几页
    private int page = 0;
    //刷新还是加载 111代表刷新 222代表加载
    private int mode = 111;


    /**
     * Read again on every refresh, so load-more sends the value from the latest refresh.
     */
    private String userid;

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditing;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView_title.setText("审核");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh and load-more both land in this activity's callbacks. With auto load-more on,
        // onLoadMore starts when the list is scrolled to its end.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45f);
        refreshLayout.setFooterHeight(30f);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new AuditingAdapter(approveList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        // Starts the first refresh and so calls onRefresh, which is where the first page is
        // loaded; loadData does nothing.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. MainActivity is then started only when ActivityCollector
        // reports none, so leaving this screen still ends on the main screen.
        super.onBackPressed();
        if (ActivityCollector.isActivityExist(MainActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same routing as the back key in onBackPressed, but without calling super.
                if (ActivityCollector.isActivityExist(MainActivity.class)) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.APPROVELEAVE:
                LogUtils.d(TAG, response.get());
                Gson gson = new Gson();
                ApproveLeave approveLeave = gson.fromJson(response.get(), ApproveLeave.class);
                // An empty page empties the list; the indicator is closed below in every case.
                if (approveLeave != null && approveLeave.getResultList() != null) {
                    // An error code stops here, but break still reaches the indicator handling
                    // after the switch.
                    if (approveLeave.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + approveLeave.getResult().getResultMsg());
                        break;
                    }

                    // page becomes 1 because page 0 has just been loaded: a refresh loads 0, then
                    // load-more asks for 1, then 2.
                    approveList = approveLeave.getResultList();
                    adapter.setNewData(approveList);
                    page = 1;

                }
                break;
            case Constants.APPROVELEAVEMORE:
                LogUtils.d(TAG, response.get());
                Gson gson1 = new Gson();
                ApproveLeave approveLeave1 = gson1.fromJson(response.get(), ApproveLeave.class);
                // A page with no items changes nothing, so page stays put and the next load-more
                // asks for the same page again.
                if (approveLeave1 != null && approveLeave1.getResultList() != null && approveLeave1.getResultList().size() > 0) {

                    if (approveLeave1.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + approveLeave1.getResult().getResultMsg());
                        break;
                    }
                    approveList.addAll(approveLeave1.getResultList());
                    adapter.notifyDataSetChanged();
                    // Advanced only after the items are added: when page 1 arrives, page goes from
                    // 1 to 2.
                    page++;

                }
                break;
        }
        // mode was set in onRefresh or onLoadMore, so the indicator that was started is the one
        // closed, also after an error code or an empty reply.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        if (mode == 111) {
            // Passing false closes the indicator in its failed state; the list and page stay as
            // they were.
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the current page, which holds the next unloaded page number because only replies
        // with data advance it.
        loadMoreAuditing(page);
        mode = 222;
        // Keeps the layout passed in, which is the one the finish calls in the callbacks then
        // close.
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh asks for page 0 and reads userid again, and both list requests send that
        // userid. page moves only when the reply comes.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        getAuditing(0);
        mode = 111;

        this.refreshLayout = refreshLayout;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is rebound both before and after the local insert.
        adapter.notifyItemChanged(position);

        ApproveLeaveBean aud = approveList.get(position);
        // The item is stored locally, keyed by actId and memberId, the first time it is opened. An
        // existing row is left unchanged.
        ApproveLeaveBean unique = GlobalApplication.getDaoSession().getApproveLeaveBeanDao().queryBuilder().where(ApproveLeaveBeanDao.Properties.ActId.eq(aud.getActId()), ApproveLeaveBeanDao.Properties.MemberId.eq(aud.getMemberId())).unique();
        if (unique == null) {
            GlobalApplication.getDaoSession().getApproveLeaveBeanDao().insert(aud);
        }
        adapter.notifyItemChanged(position);
        Intent intent = new Intent(this, AudDetailActivity.class);
        // The bean goes as the "aud" Parcelable extra, the key AudDetailActivity reads in
        // initViews.
        intent.putExtra("aud", aud);
        startActivity(intent);
    }

    /**
     * Same URL and parameters as loadMoreAuditing. Only the request code differs, which is what
     * lets onSucceed tell a replacement from an append. Page size is fixed at 20 in both.
     */
    private void getAuditing(int page) {
        List<String> strings = new ArrayList<>();
        //参数依次是：当前浏览人员id、页码、每页审核条数
        strings.add(userid);
        strings.add("" + page);
        strings.add(20 + "");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.APPROVELEAVEMEETLIST;

        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, strings), RequestMethod.GET);
        CallServer.getInstance().request(Constants.APPROVELEAVE, request, this, this, false, false);
    }

    /**
     * Its reply is appended only when it holds at least one item.
     */
    private void loadMoreAuditing(int page) {
        List<String> strings = new ArrayList<>();
        //参数依次是：当前浏览人员id、页码、每页审核条数
        strings.add(userid);
        strings.add("" + page);
        strings.add(20 + "");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.APPROVELEAVEMEETLIST;

        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, strings), RequestMethod.GET);
        CallServer.getInstance().request(Constants.APPROVELEAVEMORE, request, this, this, false, false);
    }
}
