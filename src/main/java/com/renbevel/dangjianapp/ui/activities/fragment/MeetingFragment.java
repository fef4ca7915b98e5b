/*
 * Shows a paged list of meetings fetched from the server, with pull-to-refresh and load-more
 * sending the requests and a drop-down menu filtering the list by meeting type. A refresh rereads
 * the stored user id, then requests the type list and page 0 of meetings; load-more requests the
 * current page value and appends the result. All three responses arrive in onSucceed, keyed by
 * request code, which updates the shared meetingList, page and itemList and then closes whichever
 * refresh or load-more animation mode names. A broadcast receiver registered in initViews and
 * removed in onDestroy triggers a new refresh, and tapping a row stores that meeting locally
 * before opening a detail screen.
 */
package com.renbevel.dangjianapp.ui.activities.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MeetTypeBean;
import com.renbevel.dangjianapp.database.bean.Meeting;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.MeetingType;
import com.renbevel.dangjianapp.database.dao.MeetingBeanDao;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.activity.AttendMeetDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.MeetingMoreActivity;
import com.renbevel.dangjianapp.ui.activities.activity.SquareMeetDetailActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.AttendMeetingAdapter;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.ui.widgets.toprightmenu.MenuItem;
import com.renbevel.dangjianapp.ui.widgets.toprightmenu.TopRightMenu;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description: 已参加的会议
 */
public class MeetingFragment extends BaseFragment implements HttpListener<String>, OnRefreshLoadMoreListener {
    private static final String TAG = "MeetingFragment" ;
    /**
     * Next page index that load-more asks for: 0 until a refresh returns rows, set to 1 by that
     * refresh, and raised by one after each appended batch.
     */
    private int page = 0;
    private AttendMeetingAdapter meetingAdapter;
    /**
     * Backing list the adapter shows; a refresh replaces it with a new list, while load-more
     * appends to it in place.
     */
    private List<MeetingBean> meetingList = new ArrayList<>();
    private TopRightMenu mTopRightMenu;
    /**
     * Menu entries built from the meeting-type response; null until the first type response
     * arrives, so the menu cannot open before then.
     */
    private List<MenuItem> itemList;
    private LocalReceviver localReceviver;
    /**
     * userid is reread from preferences on each refresh; meetType is the filter sent with every
     * list request, empty meaning no filter, read from preferences in initViews and later set by
     * the menu.
     */
    private String userid, meetType;
    @BindView(R.id.recyclerView_meet)
    protected RecyclerView recyclerView_meeting;
    @BindView(R.id.tv_meeting_more)
    protected TextView btn_meeting_more;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;

    /**
     * 111 marks a pull-to-refresh and 222 a load-more; onSucceed and onFailed use it to choose
     * which animation to close.
     */
    private int mode = 111;//刷新状态

    /**
     * Returns a fragment with an empty argument bundle; no arguments are read anywhere in the
     * class.
     */
    public static MeetingFragment newInstance() {
        MeetingFragment fragment = new MeetingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_joining;
    }

    @Override
    protected void initViews() {
        // Registered on the host context, so any broadcast with the refresh action re-runs
        // autoRefresh until onDestroy removes it.
        localReceviver = new LocalReceviver();
        registerNotificationReceiver(localReceviver);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //监听refreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(this);

        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);//是否启用在列表滚动到底部时自动加载更多。为true时则列表滚动到底，立即触发加载事件;

        recyclerView_meeting.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView_meeting.setItemAnimator(new DefaultItemAnimator());
        recyclerView_meeting.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        //会议适配器
        meetingAdapter = new AttendMeetingAdapter(getContext(), meetingList);
        recyclerView_meeting.setAdapter(meetingAdapter);

        meetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes meetingList, so it must be the same list the adapter is
                // currently showing.
                MeetingBean meetingBean = meetingList.get(position);

                //将data数据存入数据库
                MeetingBean mMeetingBean = GlobalApplication.getDaoSession().getMeetingBeanDao().queryBuilder().where(MeetingBeanDao.Properties.Id.eq(meetingBean.getId())).unique();
                if (mMeetingBean == null) {
                    GlobalApplication.getDaoSession().getMeetingBeanDao().insert(meetingBean);
                }

                meetingAdapter.notifyItemChanged(position);

                // actStatus 3 always opens the square detail screen; for any other status the
                // screen depends on whether sign-in has already begun.
                if (meetingBean.getActStatus() == 3) {
                    Intent intent = new Intent(getContext(), SquareMeetDetailActivity.class);
                    intent.putExtra("meet", meetingBean);
                    startActivity(intent);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    String nowtime = sdf.format(date);
                    // 签到开始时间与当前时间按字符串比较
                    int result = meetingBean.getSignBeginTime().compareTo(nowtime);

                    // A negative result means the sign-in start sorts before now: a start of 09:00
                    // against a current time of 10:30 on the same day is negative and opens the
                    // attend detail, while an equal or later start opens the square detail. The
                    // ordering only matches time order when both strings share the yyyy-MM-dd
                    // HH:mm form.
                    if (result < 0) {
                        Intent intent = new Intent(getContext(), AttendMeetDetailActivity.class);
                        intent.putExtra("meet", meetingBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SquareMeetDetailActivity.class);
                        intent.putExtra("meet", meetingBean);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The menu is created once here and reused on every click of the type selector.
        mTopRightMenu = new TopRightMenu(getActivity());
        meetType = (String) SharePrefrenceUtils.get(getContext(), "meetType", "");
    }

    @Override
    protected void lazyFetchData() {
        // Starts the first load: autoRefresh shows the header and fires onRefresh, which sends the
        // requests.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews; Android throws when unregistering a receiver
        // that was never registered, so the two calls must stay paired.
        unregisterNotificationReceiver(localReceviver);
    }

    @OnClick({R.id.tv_meet_result, R.id.tv_meeting_more,R.id.meeting_more_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_meet_result://会议结果
                startActivity(new Intent(getContext(), MeetingMoreActivity.class));
                break;
            case R.id.tv_meeting_more:
            case R.id.meeting_more_arrow:
                // The menu opens only after a type response has filled itemList with at least one
                // entry.
                if (itemList != null && itemList.size() > 0) {


                    mTopRightMenu
                            .setHeight(RecyclerView.LayoutParams.WRAP_CONTENT)
                            .setWidth(RecyclerView.LayoutParams.WRAP_CONTENT)
                            .showIcon(false)     //不显示菜单图标
                            .dimBackground(true)        //背景变暗
                            .needAnimationStyle(false)   //不显示动画
                            .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                            .addMenuList(itemList)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    // The entry titled 全部 clears the filter; any other entry sends
                                    // its id as meetType, and autoRefresh then reloads page 0 with
                                    // that filter.
                                    MenuItem item = itemList.get(position);
                                    if (item.getText().equals("全部")) {
                                        meetType = "";
                                    } else {
                                        meetType = item.getId() + "";
                                    }
                                    refreshLayout.autoRefresh();
                                }
                            })
                            .showAsDropDown(btn_meeting_more, -120, 0);
                }


                break;
        }
    }

    /**
     * 获取会议列表
     */
    private void getMeetingData(int pageindex) {
        // Positional parameters in order: user id, type filter, page index and a page size of 20;
        // combinaStr joins them onto the list URL, so their order shapes the request.
        List<String> parm = new ArrayList<>();
        parm.add(userid);
        parm.add(meetType);
        parm.add(pageindex + "");
        parm.add("20");
        Request<String> meetingRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETING_LIST, parm), RequestMethod.GET);
        // The MEETINGLIST code makes onSucceed treat the response as a replacement of the whole
        // list.
        CallServer.getInstance().request(Constants.MEETINGLIST, meetingRequest, getContext(), this, false, false);
    }

    /**
     * 加载更多会议列表
     */
    private void loadMoreMeetingData(int pageIndex) {
        List<String> parm = new ArrayList<>();
        parm.add(userid);
        parm.add(meetType);
        parm.add(pageIndex + "");
        parm.add("20");
        Request<String> loadMoreMeetRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETING_LIST, parm), RequestMethod.GET);
        // Same URL and parameters as getMeetingData, but tagged MEETINGMORELIST so onSucceed
        // appends the rows instead.
        CallServer.getInstance().request(Constants.MEETINGMORELIST, loadMoreMeetRequest, getContext(), this, false, false);
    }

    //获取会议类型
    private void getMeetType() {
        // Only the user id is sent; the reply is tagged MEETTYPELIST and rebuilds the menu
        // entries.
        List<String> parm = new ArrayList<>();
        parm.add(userid);
        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETING_TYPE, parm), RequestMethod.GET);
        CallServer.getInstance().request(Constants.MEETTYPELIST, mRequest, getContext(), this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.MEETINGLIST://获取会议列表
                LogUtils.d(TAG, response.get());
                // The list and page are reset first, so an error code or an empty result passed
                // to setNewData clears the screen. If the body or its result list is null, the
                // adapter and page are left untouched.
                Meeting getMeeting = new Gson().fromJson(response.get(), Meeting.class);
                if (getMeeting != null && getMeeting.getResultList() != null) {
                    meetingList = new ArrayList<>();
                    page = 0;
                    if (getMeeting.getResultList().size() > 0) {
                        // Rows are kept only when resultCode is 0; any other code toasts the
                        // server message and the emptied list is shown.
                        if (getMeeting.getResult().getResultCode() != 0) {
                            ToastUtils.showShort(getMeeting.getResult().getResultMsg() + "");
                        } else {
                            meetingList = getMeeting.getResultList();
                            // Page 0 has just been loaded, so page becomes 1 and the next
                            // load-more asks for page 1.
                            page = 1;
                        }
                    }
                    meetingAdapter.setNewData(meetingList);
                }

                break;
            case Constants.MEETINGMORELIST://加载更多会议
                LogUtils.d(TAG, response.get());
                Meeting meetData = new Gson().fromJson(response.get(), Meeting.class);

                // A null or empty batch changes nothing, so page stays the same and the next
                // load-more asks for that page again.
                if (meetData != null && meetData.getResultList() != null && meetData.getResultList().size() > 0) {

                    if (meetData.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(meetData.getResult().getResultMsg() + "");
                    } else {
                        // Appends to the same list instance the adapter was last given.
                        meetingList.addAll(meetData.getResultList());
                        meetingAdapter.notifyDataSetChanged();
                        // After a refresh page is 1; the first appended batch moves it to 2, the
                        // next to 3.
                        page++;
                    }
                }
                break;

            case Constants.MEETTYPELIST://获取会议类型
                LogUtils.d(TAG, response.get());
                // itemList is replaced before parsing, so an error code or an empty type response
                // leaves an empty list and the menu will not open.
                itemList = new ArrayList<>();
                MeetingType meetingType = new Gson().fromJson(response.get(), MeetingType.class);
                if (meetingType != null && meetingType.getResultList() != null && meetingType.getResultList().size() > 0) {
                    if (meetingType.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(meetingType.getResult().getResultMsg() + "");
                    } else {
                        for (MeetTypeBean type : meetingType.getResultList()) {
                            MenuItem item = new MenuItem(type.getId(), type.getName());
                            itemList.add(item);
                        }


                    }
                }
                break;
        }

        // Runs after every successful response, whichever request it answers, closing the
        // animation for the last gesture recorded in mode.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Any failed request ends the current gesture in a failed state; page, meetingList and
        // itemList are left as they were.
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the stored page value, then records mode 222 and keeps the layout instance
        // passed in.
        loadMoreMeetingData(page);
        mode = 222;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // userid is reread on each refresh so a changed stored login is used; both the type list
        // and page 0 are requested.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getMeetType();
        getMeetingData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Any broadcast that matches the filter below triggers a full refresh; the intent's contents
     * are ignored.
     */
    class LocalReceviver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 注册广播
     */
    private void registerNotificationReceiver(LocalReceviver receiver) {
        // Uses getContext, so the fragment must be attached when initViews runs.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.renbevel.dangjianapp.leave.refresh");
        getContext().registerReceiver(receiver, mFilter);
    }

    /**
     * 注销广播
     */
    private void unregisterNotificationReceiver(LocalReceviver receiver) {
        getContext().unregisterReceiver(receiver);
    }

}
