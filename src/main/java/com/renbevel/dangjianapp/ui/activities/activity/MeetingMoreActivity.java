/*
 * Lists the stored user's history meeting minutes in a pull-to-refresh, load-more RecyclerView,
 * asking for twenty rows per page. loadData reads the user id and starts an automatic refresh. The
 * refresh layout then calls onRefresh or onLoadMore, which send a GET request tagged MEETINGLIST
 * or MEETINGMORELIST and record the pending gesture in mode. onSucceed parses the JSON by tag,
 * replaces or extends meetingList, moves page forward, and then ends the header or footer
 * animation that mode selects; onFailed ends it as failed. Tapping a row opens
 * LocalMeetDetailActivity with that MeetingBean.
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
import com.renbevel.dangjianapp.database.bean.Meeting;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.adapter.LocalMeetingAdapter;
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

public class MeetingMoreActivity extends BaseActivity implements HttpListener<String>, OnRefreshLoadMoreListener {
    private static final String TAG = "MeetingMoreActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    private List<MeetingBean> meetingList = new ArrayList<>();
    private LocalMeetingAdapter meetingAdapter;
    private String userid;
    /**
     * Index of the next page to request. A refresh asks for page 0 and sets it to 1 when rows come,
     * and it grows by one after each non-empty load-more.
     */
    private int page=0;
    /**
     * 111 marks a pending refresh and 222 a pending load-more. onSucceed and onFailed use it to
     * choose finishRefresh or finishLoadMore; any other value ends neither.
     */
    private int mode = 111;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_more;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstancedState) {
        textView_title.setText("会议纪要");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        // Scrolling to the bottom starts onLoadMore without a pull on the footer.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // meetingList is empty here. A refresh with rows replaces it through setNewData.
        meetingAdapter = new LocalMeetingAdapter(this, meetingList);
        recyclerView.setAdapter(meetingAdapter);
        meetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped row in meetingList by adapter position and passes the bean
                // to the detail screen as the extra "meet".
                MeetingBean bean = meetingList.get(position);
                Intent intent = new Intent(MeetingMoreActivity.this,LocalMeetDetailActivity.class);
                intent.putExtra("meet",bean);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Defaults to an empty string when no user id has been saved; the value is the first URL
        // parameter.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        // autoRefresh shows the header and calls onRefresh, so the first page loads through the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 网络获取历史会议数据
     */
    private void getMeetingData(int page) {
        // Parameters go in the order user id, page, page size "20" and are joined onto the history
        // list URL by combinaStr.
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_HISTORYMEET_LIST, params), RequestMethod.GET);
        // The what code MEETINGLIST sends the reply to the replacing branch of onSucceed.
        CallServer.getInstance().request(Constants.MEETINGLIST, request, this, this, false, false);
    }

    /**
     * 网络获取历史会议数据
     */
    private void loadMoreMeetingData(int page) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        Request request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_HISTORYMEET_LIST, params), RequestMethod.GET);
        CallServer.getInstance().request(Constants.MEETINGMORELIST, request, this, this, false, false);
    }


    @Override
    public void onSucceed(int what, Response<String> response) {


        switch (what) {

            case Constants.MEETINGLIST:
                LogUtils.d(TAG, response.get());
                Meeting meeting = new Gson().fromJson(response.get(), Meeting.class);
                // A null reply or an empty list changes nothing, and page stays where it is. The
                // result code is checked only when rows came; a non-zero code shows the server
                // message and keeps the old rows.
                if (meeting != null && meeting.getResultList() != null && meeting.getResultList().size() > 0) {
                    if (meeting.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + meeting.getResult().getResultMsg());
                    } else {
                        // meetingList now refers to the reply's list, so later addAll calls and
                        // row taps use the new rows.
                        meetingList = meeting.getResultList();
                        meetingAdapter.setNewData(meetingList);
                        // The next load-more asks for page 1, because the refresh consumed page 0.
                        page = 1;
                    }
                }
                break;
            case Constants.MEETINGMORELIST:
                LogUtils.d(TAG, response.get());
                Meeting loadMoreMeeting = new Gson().fromJson(response.get(), Meeting.class);
                if (loadMoreMeeting != null && loadMoreMeeting.getResultList() != null && loadMoreMeeting.getResultList().size() > 0) {
                    if (loadMoreMeeting.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + loadMoreMeeting.getResult().getResultMsg());
                    } else {
                        // Example: after a refresh page is 1. A load-more then asks for page 1; if
                        // it brings 20 rows the list grows from 20 to 40 and page becomes 2.
                        meetingList.addAll(loadMoreMeeting.getResultList());
                        meetingAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
        }

        // Ends whichever animation mode names, whichever branch ran and even when nothing was
        // added.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

        if (mode == 111) {
            // Passing false ends the animation in its failed state.
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreMeetingData(page);
        // Marks a load-more as pending so that the reply ends the footer, not the header.
        mode = 222;
        // Keeps the layout the library passes in, which is the one onSucceed and onFailed later
        // finish.
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Asks for page 0; page moves only when the reply brings rows.
        getMeetingData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }
}
