/*
 * Shows the minutes of one meeting. initViews reads the MeetingBean passed under "meet" and fills
 * the title and theme at once. loadData requests the minutes for the stored user id and that
 * meeting's id, and onSucceed fills the remaining fields, the vote totals and one row per
 * attachment. Tapping a row opens FileDisplayActivity for that file. The attendance button works
 * only after a successful response has stored the minutes.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.MeetingMinutes;
import com.renbevel.dangjianapp.database.bean.MinutesBean;
import com.renbevel.dangjianapp.database.bean.VoteListBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议纪要：会议信息、公开内容、表决结果、附件，可进入会议考勤
 */
public class LocalMeetDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener {
    private static final String TAG = "LocalMeetDetailActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.tv_meet_title)
    protected TextView tv_meet_title;
    @BindView(R.id.tv_meet_theme)
    protected TextView tv_meet_theme;
    @BindView(R.id.tv_meet_time)
    protected TextView tv_meet_time;
    @BindView(R.id.tv_meet_where)
    protected TextView tv_meet_where;
    @BindView(R.id.tv_meet_holder)
    protected TextView tv_meet_holder;
    @BindView(R.id.tv_meet_recorder)
    protected TextView tv_meet_recorder;
    @BindView(R.id.tv_meet_mark)
    protected TextView tv_meet_mark;
    @BindView(R.id.tv_meet_content)
    protected TextView tv_meet_content;
    @BindView(R.id.tv_meet_vote)
    protected TextView tv_meet_vote;
    @BindView(R.id.file_layout)
    protected LinearLayout file_layout;
    private MeetingBean bean;
    private MeetingMinutes minutes;
    private String userid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_meet;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The caller must supply this extra, because the lines below read from bean directly.
        bean = getIntent().getParcelableExtra("meet");
        // An empty string is used when no user id has been saved.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        textView_title.setText("会议纪要");
        tv_meet_title.setText(bean.getMeetingTypeName());
        tv_meet_theme.setText(bean.getTitle());
    }

    @Override
    protected void loadData() {
        // The values go to UrlUtils.combinaStr in this order: user id first, then meeting id.
        List<String> needs = new ArrayList<>();
        needs.add(userid);
        needs.add(bean.getId() + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETINGMINUTES, needs), RequestMethod.GET);
        // 125 is the request code; neither onSucceed nor onFailed checks it.
        CallServer.getInstance().request(125, request, this, this, false, true);
    }

    @OnClick({R.id.iv_back, R.id.tv_meet_attence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_meet_attence:
                // minutes stays null until a response with result code 0 arrives, so taps before
                // that do nothing.
                if (minutes != null) {
                    startActivity(new Intent(this, MeetingAttenceActivity.class).putExtra("MeetingMinutes", minutes));
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.d(TAG, response.get());
        MeetingMinutes data = new Gson().fromJson(response.get(), MeetingMinutes.class);
        // A null parse result, such as from an empty body, or a response without a result block is
        // dropped without any message.
        if (data == null || data.getResult() == null) {
            return;
        }
        if (data.getResult().getResultCode() != 0) {
            // Appending "" turns a null message into the text "null" instead of failing.
            ToastUtils.showShort(data.getResult().getResultMsg() + "");
            return;
        }
        minutes = data;
        MinutesBean minutesBean = data.getResultObj();
        if (minutesBean != null) {
            // Values from the response replace those shown from the intent's bean.
            tv_meet_title.setText(minutesBean.getMeetingTypeName());
            tv_meet_theme.setText(minutesBean.getTitle());
            // Begin time, 至 and end time are shown on three separate lines.
            tv_meet_time.setText(String.format("%s\n至\n%s", minutesBean.getBeginTime(), minutesBean.getEndTime()));
            tv_meet_where.setText(minutesBean.getMeetingAddress());
            tv_meet_holder.setText(minutesBean.getHostName());
            tv_meet_recorder.setText(minutesBean.getRecordName());
            tv_meet_mark.setText(minutesBean.getRemark());
            // The content is rendered as HTML; when it is empty the view keeps whatever the layout
            // set.
            if (!TextUtils.isEmpty(minutesBean.getPublishContent())) {
                tv_meet_content.setText(Html.fromHtml(minutesBean.getPublishContent()));
            }
            // The Word and PDF rows come before the result files, and each is skipped when its
            // path is empty.
            addFile("会议纪要(Word)", minutesBean.getWordPath());
            addFile("会议纪要(PDF)", minutesBean.getPdfPath());
        }
        StringBuilder votes = new StringBuilder();
        if (data.getVoteList() != null) {
            for (VoteListBean vote : data.getVoteList()) {
                // Online and offline counts are summed, so 3 online and 2 offline agreements show
                // as 同意 5.
                votes.append(String.format("%s\n同意 %d  反对 %d  弃权 %d\n", vote.getName(),
                        vote.getOnlineAgree() + vote.getOfflineAgree(),
                        vote.getOnlineDisagree() + vote.getOfflineDisagree(),
                        vote.getOnlineAbstention() + vote.getOfflineAbstention()));
            }
        }
        // trim removes the last newline; with no votes the text is 无.
        tv_meet_vote.setText(votes.length() > 0 ? votes.toString().trim() : "无");
        if (data.getResultFile() != null) {
            for (FileBean fileBean : data.getResultFile()) {
                addFile(fileBean.getFileName(), fileBean.getFilePath());
            }
        }
    }

    private void addFile(String name, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The container is passed as parent for layout parameters but the view is not attached, so
        // the addView below adds it exactly once.
        View v = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
        ((TextView) v.findViewById(R.id.tv_file_name)).setText(name);
        // The tag keeps the server-relative path, which onClick appends to the file server
        // address.
        v.setTag(path);
        v.setOnClickListener(this);
        file_layout.addView(v);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onClick(View v) {
        // Rows from addFile get this listener on their root view, so that root must have the id
        // ll_file or a tap opens nothing. The full URL is CHANNELNEWS_FILE_SERVER followed by the
        // stored path.
        if (v.getId() == R.id.ll_file && v.getTag() != null) {
            FileDisplayActivity.show(this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
        }
    }
}
