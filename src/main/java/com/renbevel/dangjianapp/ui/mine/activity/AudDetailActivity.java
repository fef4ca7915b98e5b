/*
 * Shows one leave request for a meeting and lets the viewer approve or refuse it. The request bean
 * arrives as the "aud" Parcelable extra. loadData reads the stored userid and fetches the detail
 * under code 132, and the reply fills the meeting fields, member names, file rows and leave panel.
 * The approve and refuse buttons send request 134 with flag 1 or 2. A successful reply fetches the
 * detail again, so the screen is redrawn from the server's answer. Both requests take actId and
 * memberId from the bean, so bean must be set before either runs.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ApproveDetail;
import com.renbevel.dangjianapp.database.bean.ApproveLeaveBean;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.LeaveMemberBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.MemberBean;
import com.renbevel.dangjianapp.database.bean.Result;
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
 * des:审核待办详情信息
 */

public class AudDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener {

    private static final String TAG = "AudDetailActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.tv_meet_title)
    protected TextView tv_meet_title;
    @BindView(R.id.tv_meet_time)
    protected TextView tv_meet_time;
    @BindView(R.id.tv_meet_where)
    protected TextView tv_meet_where;
    @BindView(R.id.tv_meet_holder)
    protected TextView tv_meet_holder;
    @BindView(R.id.tv_meet_recorder)
    protected TextView tv_meet_recorder;
    @BindView(R.id.tv_meet_member)
    protected TextView tv_meet_member;
    @BindView(R.id.file_layout)
    protected LinearLayout file_layout;
    @BindView(R.id.tv_meet_mark)
    protected TextView tv_meet_mark;
    @BindView(R.id.tv_aud_tip)
    protected TextView tv_aud_tip;
    @BindView(R.id.tv_aud_reason)
    protected TextView tv_aud_reason;
    @BindView(R.id.tv_aud_tel)
    protected TextView tv_aud_tel;
    @BindView(R.id.rl_tv_bottom)
    protected RelativeLayout rl_tv_bottom;
    @BindView(R.id.rl_btn_bottom)
    protected RelativeLayout rl_btn_bottom;
    @BindView(R.id.tv_aud_result)
    protected TextView tv_aud_result;
    /**
     * The leave entry passed in under the "aud" key. Its actId and memberId identify the request
     * in both calls, and a missing extra leaves it null.
     */
    private ApproveLeaveBean bean;
    /**
     * Read from shared preferences with "" as the default, so a user with no stored id sends an
     * empty first value rather than failing here.
     */
    private String userid;

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aud_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bean = getIntent().getParcelableExtra("aud");

        textView_title.setText("消息");
    }

    @Override
    protected void loadData() {
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        getAuditing();
    }

    @OnClick({R.id.iv_back, R.id.cancel_button, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cancel_button:
                //拒绝
                agree(2);
                break;
            case R.id.confirm_button:
                //同意
                agree(1);
                break;
        }
    }

    /**
     * Sends the decision: flag 1 approves and 2 refuses. The flag is the third of the four path
     * values that UrlUtils.combinaStr joins onto the approval URL. The reply is handled under code
     * 134 in onSucceed.
     */
    private void agree(int flag) {
        List<String> strings = new ArrayList<>();
        //参数依次是：当前浏览人员id、活动ID、审批状态、申请人成员ID
        strings.add(userid);
        strings.add(bean.getActId() + "");
        strings.add(flag + "");
        strings.add(bean.getMemberId() + "");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.APPROVELEAVEMEET;

        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, strings), RequestMethod.GET);
        CallServer.getInstance().request(134, request, this, this, false, false);
    }

    /**
     * Fetches the detail with the same four values as agree, except that the third is always "1",
     * and sends them to the detail URL under code 132. It runs on load and again after each
     * successful decision.
     */
    private void getAuditing() {
        List<String> strings = new ArrayList<>();
        //参数依次是：当前浏览人员id、活动ID、1、申请人成员ID
        strings.add(userid);
        strings.add(bean.getActId() + "");
        strings.add(1 + "");
        strings.add(bean.getMemberId() + "");

        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.APPROVELEAVEMEETDETAIL;

        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, strings), RequestMethod.GET);
        CallServer.getInstance().request(132, request, this, this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 132:
                LogUtils.d(TAG, response.get());
                Gson gson = new Gson();
                // Gson throws on a reply that is not valid JSON rather than returning null, so the
                // null checks below only cover empty or partial replies.
                ApproveDetail aud = gson.fromJson(response.get(), ApproveDetail.class);
                // An error reply shows its message without resultObj; otherwise resultObj is
                // required. The member list, files and leave member are each checked separately,
                // so the meeting fields still show when those are absent.
                if (aud != null && aud.getResult() != null && (aud.getResultObj() != null || aud.getResult().getResultCode() != 0)) {
                    // This return leaves onSucceed altogether, which has the same effect as break
                    // because nothing follows the switch.
                    if (aud.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + aud.getResult().getResultMsg());
                        return;
                    }
                    MeetingBean resultObj = aud.getResultObj();
                    tv_meet_title.setText(resultObj.getMeetingTypeName());

                    // Start and end are stacked on three lines: begin "08:00" and end "10:00" show
                    // as 08:00, 至, 10:00.
                    tv_meet_time.setText(String.format("%s\n至\n%s", resultObj.getBeginTime(), resultObj.getEndTime()));

                    tv_meet_where.setText(resultObj.getMeetingAddress());

                    tv_meet_holder.setText(resultObj.getHostName());

                    tv_meet_recorder.setText(resultObj.getRecordName());

                    // Each name gets a trailing "、", so members A and B show as "A、B、". With an
                    // empty or missing list the view keeps whatever text it already had.
                    StringBuilder meetNames = new StringBuilder();
                    if (aud.getMemberList() != null && aud.getMemberList().size() > 0) {
                        for (MemberBean mb : aud.getMemberList()) {
                            meetNames.append(mb.getMemberName() + "、");
                        }
                        tv_meet_member.setText(meetNames);
                    }

                    // Cleared first because this handler runs again after each decision; without
                    // it every file row would be added a second time.
                    file_layout.removeAllViews();
                    if (aud.getResultFile() != null && aud.getResultFile().size() > 0) {
                        for (FileBean fb : aud.getResultFile()) {
                            View fileView = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
                            TextView tv = fileView.findViewById(R.id.tv_file_name);
                            tv.setText(fb.getFileName());
                            // The row carries the file's server path as its tag, and onClick
                            // prefixes that path with the file server address.
                            fileView.setTag(fb.getFilePath());
                            // Clicks reach onClick, which acts only on views whose id is ll_file,
                            // so the root of item_file must carry that id for a row to open.
                            fileView.setOnClickListener(this);
                            file_layout.addView(fileView);
                        }
                    }

                    tv_meet_mark.setText(resultObj.getRemark());

                    // Without a leave member, the tip, reason, phone and bottom bars keep whatever
                    // the layout or an earlier reply set.
                    if (aud.getLeaveMember() != null) {
                        LeaveMemberBean leaveMember = aud.getLeaveMember();
                        tv_aud_tip.setText(String.format("%s %s 向您请假", leaveMember.getMemberName(), leaveMember.getUserRoleName()));
                        tv_aud_reason.setText(leaveMember.getLeaveReason());
                        tv_aud_tel.setText(leaveMember.getTelNo());

                        // Status 5 shows the refusal text and 3 the approval text, and both hide
                        // the buttons. Any other status leaves both bottom bars unchanged.
                        if(leaveMember.getStatus() == 5){
                            rl_btn_bottom.setVisibility(View.GONE);
                            rl_tv_bottom.setVisibility(View.VISIBLE);
                            tv_aud_result.setText(String.format("你拒绝了%s的请假", leaveMember.getMemberName()));
                        }else if(leaveMember.getStatus() == 3){
                            rl_btn_bottom.setVisibility(View.GONE);
                            rl_tv_bottom.setVisibility(View.VISIBLE);
                            tv_aud_result.setText(String.format("你同意了%s的请假", leaveMember.getMemberName()));
                        }
                    }
                }
                break;
            case 134:
                LogUtils.d(TAG, response.get());
                Gson gson2 = new Gson();
                // Only the result code is checked. On 0 the success toast shows and the detail is
                // fetched again, which reruns the status check above.
                Result result = gson2.fromJson(response.get(), Result.class);
                if (result != null && result.getResult() != null) {
                    if (result.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + result.getResult().getResultMsg());
                        return;
                    }
                    ToastUtils.showShort("审核成功");
                    getAuditing();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Shown for a failure of either request, with no retry; the screen keeps its current
        // content.
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onClick(View v) {
        // Only file rows are handled here; the back and decision buttons go through onViewClicked
        // instead. A row with no tag is ignored.
        switch (v.getId()) {
            case R.id.ll_file:
                if (v.getTag() != null) {
                    LogUtils.d(TAG, (String) v.getTag());
                    FileDisplayActivity.show(this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
                }
                break;
        }
    }
}
