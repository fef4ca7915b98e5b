/*
 * Shows a user's study history page with three parts. A header shows the group, role and name read
 * from shared preferences. One list shows study items with their times, another shows exam scores,
 * and a single time value comes from a SevenTime reply. initViews sets up pull-to-refresh and
 * fills the header once. lazyFetchData starts autoRefresh, whose onRefresh reads userid and sends
 * three GET requests through CallServer, each tagged with its own what code. onSucceed dispatches
 * on that code, parses the JSON with Gson, rebuilds the matching view and ends the refresh. The
 * shared mode field tells onSucceed and onFailed which gesture to end.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.SevenTime;
import com.renbevel.dangjianapp.database.bean.StudyFile;
import com.renbevel.dangjianapp.database.bean.StudyFileBean;
import com.renbevel.dangjianapp.database.bean.StudyHistory;
import com.renbevel.dangjianapp.database.bean.StudyHistoryBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.TimeUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class LearnHistoryFragment extends BaseFragment implements OnRefreshListener, HttpListener<String> {
    public static final String TAG = "LearnHistoryFragment";
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    /**
     * 111 makes replies end a refresh and 222 a load-more; it starts at 0, for which neither is
     * ended, and the shown code assigns only 111.
     */
    private int mode;
    @BindView(R.id.tv_groupname)
    protected TextView tv_groupname;

    @BindView(R.id.tv_username)
    protected TextView tv_username;

    /**
     * The field is named tv_seven_time but is bound to the id tv_seven_num.
     */
    @BindView(R.id.tv_seven_num)
    protected TextView tv_seven_time;

    /**
     * Reread from preferences on every refresh, so a login change is picked up by the next pull.
     */
    private String userid;

    @BindView(R.id.ll_study_time)
    protected LinearLayout ll_study_time;

    @BindView(R.id.ll_study_kao)
    protected LinearLayout ll_study_kao;


    public static LearnHistoryFragment newInstance() {
        LearnHistoryFragment fragment = new LearnHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        RefreshHeader refreshHeader = new ClassicsHeader(getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(this);
        // SmartRefreshLayout takes this height in dp.
        refreshLayout.setHeaderHeight(45);
        // With load-more off, only the refresh path and mode 111 come into play.
        refreshLayout.setEnableLoadMore(false);

        // The header labels are set once when the views are built, not again on refresh.
        initUserData();
    }

    @Override
    protected void lazyFetchData() {
        // autoRefresh shows the header and calls onRefresh, so the first load takes the same path
        // as a manual pull.
        refreshLayout.autoRefresh();
    }


    /**
     * The path gets userid, "0" and "200" appended in that order. The reply comes back to
     * onSucceed with what = STUDYFILE, which fills ll_study_time.
     */
    private void getHisData() {
        List<String> stringList = new ArrayList<>();
        stringList.add(userid);
        stringList.add("0");
        stringList.add("200");
        String path = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYSTUDYDETAIL;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(path, stringList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.STUDYFILE, request, getContext(), LearnHistoryFragment.this, false, false);
    }

    /**
     * Same arguments as getHisData but a different path. what = STUDYHIS sends the reply to the branch
     * that fills ll_study_kao.
     */
    private void getFileData() {
        List<String> stringList = new ArrayList<>();
        stringList.add(userid);
        stringList.add("0");
        stringList.add("200");
        String path = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYEXAMSCORE;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(path, stringList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.STUDYHIS, request, getContext(), LearnHistoryFragment.this, false, false);
    }

    /**
     * Only userid is appended. The reply comes back as STUDYTIM and sets tv_seven_time.
     */
    private void getTimeData() {
        List<String> stringList = new ArrayList<>();
        stringList.add(userid);
        String path = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYRECE;
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(path, stringList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.STUDYTIM, request, getContext(), LearnHistoryFragment.this, false, false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the requests go out so that every reply knows to end a refresh.
        mode = 111;
        this.refreshLayout = refreshLayout;
        // If no userid is stored, the default empty string is used and the requests still go out.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        // The three requests run without waiting on each other. Replies can arrive in any order,
        // and each one only touches its own view.
        getHisData();
        getFileData();
        getTimeData();
    }


    /**
     * Reads four preference values with defaults false or empty string and writes them into the
     * header TextViews.
     */
    private void initUserData() {
        boolean isLogin = (boolean) SharePrefrenceUtils.get(getContext(), "islogin", false);
        String groupname = (String) SharePrefrenceUtils.get(getContext(), "groupName", "");
        String groupuser = (String) SharePrefrenceUtils.get(getContext(), "userRoleName", "");
        String name = (String) SharePrefrenceUtils.get(getContext(), "realname", "");

        if (isLogin) {
            // For example, groupName "A" and userRoleName "B" display as "A - B".
            tv_groupname.setText(String.format("%s - %s", groupname, groupuser));
        } else {
            // When not logged in, a fixed label replaces the group line; the name line below is
            // still set, empty by default.
            tv_groupname.setText("未登录");
        }
        tv_username.setText(name);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // what is the code passed to CallServer by getHisData, getFileData or getTimeData; any
        // other code skips straight to ending the refresh.
        switch (what) {
            case Constants.STUDYFILE:
                LogUtils.d(TAG, response.get());
                StudyFile studyFile = new Gson().fromJson(response.get(), StudyFile.class);
                // A null parse (Gson returns null for an empty body) or a missing list skips this
                // section and leaves the previous rows on screen.
                if (studyFile != null && studyFile.getResultList() != null) {
                    if (studyFile.getResult().getResultCode() == 0) {
                        // Old rows are removed first, so a repeat refresh replaces the list rather
                        // than appending to it.
                        ll_study_time.removeAllViews();
                        for (StudyFileBean file : studyFile.getResultList()) {
                            // Inflating with the parent but attachToRoot false gives the row
                            // proper layout params; it is added by addView below.
                            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_study_time, ll_study_time, false);
                            TextView tv_study_file = item.findViewById(R.id.tv_study_file);
                            TextView tv_study_time = item.findViewById(R.id.tv_study_time);

                            tv_study_file.setText(file.getStudyName());
                            tv_study_time.setText(TimeUtils.secToTime(file.getStudyTimes()));
                            ll_study_time.addView(item);
                        }
                    } else {
                        // The "" prefix turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtils.showShort("" + studyFile.getResult().getResultMsg());
                    }
                }
                break;
            case Constants.STUDYHIS:
                LogUtils.d(TAG, response.get());
                StudyHistory studyHistory = new Gson().fromJson(response.get(), StudyHistory.class);
                if (studyHistory != null && studyHistory.getResultList() != null) {

                    if (studyHistory.getResult().getResultCode() == 0) {
                        // Cleared for the same reason as ll_study_time: each refresh rebuilds the
                        // whole score list.
                        ll_study_kao.removeAllViews();
                        for (StudyHistoryBean history : studyHistory.getResultList()) {
                            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_study_history, ll_study_kao, false);
                            TextView tv_study_file = item.findViewById(R.id.tv_study_file);
                            TextView tv_study_member_score = item.findViewById(R.id.tv_study_member_score);
                            TextView tv_study_total_score = item.findViewById(R.id.tv_study_total_score);

                            tv_study_file.setText(history.getStudyName());
                            // Appending "" makes the score a String, so setText shows it as text.
                            tv_study_member_score.setText(history.getMemberScore() + "");
                            tv_study_total_score.setText(history.getTotalScore() + "");

                            ll_study_kao.addView(item);
                        }
                    } else {
                        ToastUtils.showShort("" + studyHistory.getResult().getResultMsg());
                    }
                }
                break;
            case Constants.STUDYTIM:
                LogUtils.d(TAG, response.get());
                SevenTime sevenTime = new Gson().fromJson(response.get(), SevenTime.class);
                // Unlike the two branches above, this one shows no toast on a non-zero code and
                // just leaves the old value.
                if (sevenTime != null && sevenTime.getResult() != null && sevenTime.getResult().getResultCode() == 0) {
                    tv_seven_time.setText(TimeUtils.secToTime(sevenTime.getTime()));
                }
                break;
        }

        // Runs after each of the three replies, so the first reply to arrive ends the refresh
        // indicator.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Every failure, whichever request it came from, shows the same fixed message.
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            // Passing false ends the refresh as failed rather than successful.
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_history;
    }
}
