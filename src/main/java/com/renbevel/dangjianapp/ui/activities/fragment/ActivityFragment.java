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
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.MemberBean;
import com.renbevel.dangjianapp.database.bean.SquareActivity;
import com.renbevel.dangjianapp.database.dao.ActivityBeanDao;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.activities.activity.ActivityMoreActivity;
import com.renbevel.dangjianapp.ui.activities.activity.AttendActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.SquareActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.SquareActivityAdapter;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动tab
 */

public class ActivityFragment extends BaseFragment implements HttpListener<String>, OnRefreshLoadMoreListener {
    private static final String TAG = "ActivityFragment";
    @BindView(R.id.recyclerView_act)
    protected RecyclerView recyclerView_activity;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;

    private SquareActivityAdapter activityAdapter;
    /**
     * Starts as the empty list the adapter is built on; each response to request 104 with a result
     * list replaces it. Item clicks and load-more both read this list.
     */
    private List<ActivityBean> activityList = new ArrayList<>();

    private String userid;//用户id
    /**
     * This is the next page number that load-more asks for. A refresh reply with a result list
     * resets it to 0, a filled first page sets it to 1, and each appended page adds 1; a failed
     * refresh keeps the rows shown and this number with them.
     */
    private int page = 0;//活动列表页码

    /**
     * 111 means refresh and 222 means load-more. It tells the response callbacks which spinner to
     * finish, and only the most recently started kind is recorded.
     */
    private int mode = 111;

    public static ActivityFragment newInstance() {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plaza;
    }

    @Override
    protected void initViews() {
        localReceviver = new LocalReceviver();
        registerNotificationReceiver(localReceviver);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45f);
        refreshLayout.setFooterHeight(30f);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView_activity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView_activity.setItemAnimator(new DefaultItemAnimator());
        recyclerView_activity.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        activityAdapter = new SquareActivityAdapter(getContext(), activityList);
        recyclerView_activity.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityBean bean = activityList.get(position);
                // Stores the tapped activity locally if no row with its id exists yet, then
                // redraws that row.
                ActivityBean unique = GlobalApplication.getDaoSession().getActivityBeanDao().queryBuilder()
                        .where(ActivityBeanDao.Properties.Id.eq(bean.getId()))
                        .unique();
                if (null == unique) {
                    GlobalApplication.getDaoSession().getActivityBeanDao().insert(bean);
                }
                activityAdapter.notifyItemChanged(position);
                // The time strings are compared as text. This orders correctly only while
                // signBeginTime uses the same zero-padded "yyyy-MM-dd HH:mm" layout, so that text
                // order equals time order.
                if(bean.getIsComfirm()==1){//支委已确认过得活动
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date curDate = new Date();
                    String signBeginTime = bean.getSignBeginTime();
                    // If the sign-up start is strictly before the current minute, the attend
                    // screen opens. An equal or later start opens the square detail screen.
                    if (signBeginTime.compareTo(format.format(curDate)) < 0) {//报名开始时间已过
                        Intent intent = new Intent(getContext(), AttendActDetailActivity.class);
                        intent.putExtra("act", bean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SquareActDetailActivity.class);
                        intent.putExtra("act", bean);
                        startActivity(intent);
                    }
                }else if(bean.getIsComfirm() == 0 || bean.getIsComfirm() == -1 || bean.getActStatus() == 2) {//支委确认未通过和未确认的活动
                    Intent intent = new Intent(getContext(), SquareActDetailActivity.class);
                    intent.putExtra("act", bean);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // autoRefresh ends up in onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNotificationReceiver(localReceviver);
    }

    /**
     * 活动列表按钮监听
     */
    @OnClick({R.id.tv_activity_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_result://查看全部活动
                startActivity(new Intent(getContext(), ActivityMoreActivity.class));
                break;
        }
    }

    /**
     * 获取活动列表
     */
    private void getActivityData(int page) {
        // Parameters go in the order user id, page number, page size 20.
        List<String> urlParam = new ArrayList<>();
        urlParam.add(userid);
        urlParam.add(page + "");
        urlParam.add("20");
        Request<String> firstRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_ACTIVITY_LIST, urlParam), RequestMethod.GET);
        // Request code 104 routes the reply to the first-page branch of onSucceed, and 112 to the
        // append branch.
        CallServer.getInstance().request(Constants.ACTIVITYLIST, firstRequest, getContext(), this, false, false);
    }

    /**
     * 加载更多
     */
    private void loadMoreActivityData(int page) {
        List<String> urlParam = new ArrayList<>();
        urlParam.add(userid);
        urlParam.add(page + "");
        urlParam.add("20");
        Request<String> firstRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_ACTIVITY_LIST, urlParam), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ACTIVITYMORELIST, firstRequest, getContext(), this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.ACTIVITYLIST://获取活动列表
                LogUtils.d(TAG, response.get());
                // The list is replaced on every reply. An empty result or a nonzero result code
                // therefore shows an empty list (plus a toast for the code), as long as a result
                // list is present.
                SquareActivity dangJianBeenResponse = new Gson().fromJson(response.get(), SquareActivity.class);
                if (null != dangJianBeenResponse && null != dangJianBeenResponse.getResultList()) {
                    activityList = new ArrayList<>();
                    page = 0;
                    if (dangJianBeenResponse.getResultList().size() > 0) {
                        if (dangJianBeenResponse.getResult().getResultCode() == 0) {
                            activityList = addMember(dangJianBeenResponse.getResultList(), dangJianBeenResponse.getMemberList());
                            // The first page counts as page 0, so the next load-more requests page
                            // 1.
                            page = 1;
                        } else {
                            ToastUtils.showShort(dangJianBeenResponse.getResult().getResultMsg() + "");
                        }
                    }
                    activityAdapter.setNewData(activityList);
                }
                break;
            case Constants.ACTIVITYMORELIST://加载更多
                LogUtils.d(TAG, response.get());
                SquareActivity loadMoreResponse = new Gson().fromJson(response.get(), SquareActivity.class);
                // Rows are appended and page advances only for a non-empty page with result code
                // 0. Otherwise the same page is requested again next time.
                if (null != loadMoreResponse && null != loadMoreResponse.getResultList() && loadMoreResponse.getResultList().size() > 0) {
                    if (loadMoreResponse.getResult().getResultCode() == 0) {
                        activityList.addAll(addMember(loadMoreResponse.getResultList(), loadMoreResponse.getMemberList()));
                        activityAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        ToastUtils.showShort(loadMoreResponse.getResult().getResultMsg() + "");
                    }
                }
                break;
        }
        // Finishes the spinner named by mode for any request code.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Passing false finishes the spinner with a failure state.
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreActivityData(page);
        mode = 222;
        // Keeps the layout instance handed to the callback, so the later finish call reaches it.
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The user id is reread on every refresh, so a changed stored user is picked up.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getActivityData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Gives blank member names numbered placeholders, then attaches to each activity the members
     * whose actId equals its id. Numbering runs across the whole member list in its order,
     * separately for userType 1 and for all other types. For example, three blank members of types
     * 1, 2 and 1 become 党员1, 群众1 and 党员2. Members are changed in place and the same resultList is
     * returned. A null memberList leaves the activities untouched.
     */
    public List<ActivityBean> addMember(List<ActivityBean> resultList, List<MemberBean> memberList) {
        if (memberList != null) {
            int i = 1;
            int j = 1;
            for (MemberBean memberBean : memberList) {
                if (memberBean.getMemberName() == null || TextUtils.isEmpty(memberBean.getMemberName())) {
                    if (memberBean.getUserType() == 1) {
                        memberBean.setMemberName("党员" + i);
                        i++;
                    } else {
                        memberBean.setMemberName("群众" + j);
                        j++;
                    }
                }
            }

            for (ActivityBean activityBean : resultList) {
                List<MemberBean> members = new ArrayList<>();
                for (MemberBean memberBean : memberList) {
                    if (memberBean.getActId() == activityBean.getId()) {
                        members.add(memberBean);
                    }
                }
                activityBean.setMemberList(members);
            }
        }
        return resultList;
    }
    /**
     * Register the Broadcast Receiver
     */
    private void registerNotificationReceiver(LocalReceviver localReceviver) {
        // Receiving this action reloads the list from the first page.
        String action = "com.renbevel.dangjianapp.leave.refresh";
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        getContext().registerReceiver(localReceviver, filter);
    }

    /**
     * Unregister the Broadcast Receiver
     */
    private void unregisterNotificationReceiver(LocalReceviver localReceviver) {
        // Pairs with the registration in initViews. It throws if the receiver is not registered.
        getContext().unregisterReceiver(localReceviver);
    }

    private LocalReceviver localReceviver;

    /**
     * Broadcast Receriver
     */
    class LocalReceviver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }
}
