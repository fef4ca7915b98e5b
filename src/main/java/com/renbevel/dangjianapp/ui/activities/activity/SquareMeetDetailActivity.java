/*
 * Shows one meeting's details and lets the current user confirm attendance or ask for leave.
 * initViews reads the MeetingBean passed under "meet" and the stored user id, then sends a status
 * request and a detail request. Every request goes through CallServer with its own what code, and
 * every successful reply lands in onSucceed, which switches on that code. The detail reply fills
 * the text fields, the file list and the approval panels, and it stores the approver in
 * approveBean, which the leave dialog needs before it will open. A successful confirm or leave
 * asks for the detail again and sends a refresh broadcast within the app's package.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ApproveDetail;
import com.renbevel.dangjianapp.database.bean.ApproveMemberBean;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.LeaveMemberBean;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.MemberBean;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.StatusBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.LeaveDialog;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会议详情页无签到请假
 */
public class SquareMeetDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener {
    private static final String TAG = "SquareMeetDetailActivity";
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
    @BindView(R.id.ll_aud_sign_in)
    protected LinearLayout ll_aud_sign_in;
    @BindView(R.id.ll_aud_loading)
    protected LinearLayout ll_aud_loading;
    @BindView(R.id.ll_aud_result)
    protected LinearLayout ll_aud_result;
    @BindView(R.id.ll_aud_signed)
    protected LinearLayout ll_aud_signed;
    @BindView(R.id.tv_aud_loading)
    protected TextView tv_aud_loading;
    @BindView(R.id.tv_aud_result)
    protected TextView tv_aud_result;
    @BindView(R.id.meeting_signin)
    protected Button btn_singin;
    @BindView(R.id.meeting_leavn)
    protected Button btn_leave;
    /**
     * Meeting passed in by the caller. Its id is sent in every request, and its begin and end
     * times decide in loadData whether the buttons stay usable.
     */
    private MeetingBean bean;
    /**
     * Read from shared preferences at start, with an empty default when no id was saved. It is the
     * first parameter of every request.
     */
    private String userid;
    /**
     * Set only from a successful detail reply and never cleared, so a later reply without an
     * approver keeps the earlier one. While it is null, the leave button does nothing.
     */
    private ApproveMemberBean approveBean;//审批对象

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_detail_no_sign;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getParcelableExtra returns null when no "meet" extra was put, and the next line would
        // then throw, so callers must always supply it.
        bean = getIntent().getParcelableExtra("meet");
        // The helper returns Object, so the result is cast to String.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        tv_meet_title.setText(bean.getMeetingTypeName());
        // Both requests go out together, and their replies arrive separately in onSucceed under
        // STATUS and GETFILE.
        getStatus();
        getfile();
    }

    @OnClick({R.id.iv_back, R.id.meeting_signin, R.id.meeting_leavn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.meeting_signin://确认参会
                comfirmAttend();
                break;
            case R.id.meeting_leavn://请假
                // approveBean comes from the detail reply. Until that reply arrives, tapping leave
                // has no effect, because there is no approver to name in the dialog.
                if (approveBean != null) {
                    LeaveDialog dialog = new LeaveDialog(this);
                    dialog.setButtonText("确认","取消")
                            .setTitle("您的请假对象为: " + approveBean.getRealName() + " - " + approveBean.getUserRoleName())
                            .setContent("请输入请假理由")
                            .setCancelClickListener(new LeaveDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(LeaveDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).setConfirmClickListener(new LeaveDialog.OnOKClickListener() {
                        @Override
                        public void onClick(LeaveDialog sweetAlertDialog, String content) {    //请假
                            // The typed reason goes straight to signin, which URL-encodes it. The
                            // dialog closes after signin returns.
                            signin(content);
                            sweetAlertDialog.dismiss();
                        }
                    })
                            .show();
                }

                break;
        }
    }

    @Override
    protected void loadData() {
        // Both meeting times are compared as text in this same pattern. With fixed-width,
        // zero-padded fields, text order equals time order: a begin of 09:00 against a current
        // 10:30 on the same day compares below zero, so confirming is disabled. This holds only
        // while the meeting times use exactly this format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date();
        if (bean.getBeginTime().compareTo(formatter.format(curDate)) < 0) {
            // Once the begin time has passed, confirming is blocked. An unclickable view ignores
            // taps, and the grey background shows that state.
            btn_singin.setClickable(false);
            btn_singin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
        }
        // The leave button stays usable until the end time has passed.
        if (bean.getEndTime().compareTo(formatter.format(curDate)) < 0) {
            btn_leave.setClickable(false);
            btn_leave.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
        }
    }

    /**
     * 提交请假
     */
    public void signin(String desc) {
        // Parameters are positional: combinaStr receives them in list order. The user id, meeting
        // id, the two fixed codes and the reason must keep their places.
        List<String> mpar = new ArrayList<>();
        mpar.add(userid);
        mpar.add(bean.getId() + "");//会议id
        mpar.add("1");
        mpar.add("2");
        // The reason is URL-encoded so that spaces and non-ASCII text can go into this GET
        // request's URL. The one-argument encode uses the platform default charset.
        mpar.add(URLEncoder.encode(desc));
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_SIGNIN, mpar);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        // The reply comes back to onSucceed with what set to SIGNIN, or to onFailed.
        CallServer.getInstance().request(Constants.SIGNIN, request, this, this, false, true);

    }

    /**
     * 确认参会
     */
    public void comfirmAttend() {
        // Sends only the user id and meeting id. The reply is handled under COMFIRMATTEND.
        List<String> mpar = new ArrayList<>();
        mpar.add(userid);
        mpar.add(bean.getId() + "");//会议id
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.COMFIRMATTEND, mpar);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().request(Constants.COMFIRMATTEND, request, this, this, false, true);
    }

    /**
     * Asks for the user's state on this meeting. onSucceed acts only when the returned resultList
     * is 3, which marks the confirm button as already on leave and greys it out.
     */
    private void getStatus() {
        List<String> mpar = new ArrayList<>();
        mpar.add(userid);
        mpar.add(bean.getId() + "");//会议id
        mpar.add("1");
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_STATUS_URL, mpar);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().request(Constants.STATUS, request, this, this, false, true);
    }

    /**
     * 获取会议详情
     */
    private void getfile() {
        // The user id is sent twice, first and last, around the meeting id and a fixed code. This
        // reply fills the whole page and is requested again after each successful confirm or
        // leave, so its handler must redraw views that are already filled.
        List<String> mpar = new ArrayList<>();
        mpar.add(userid);
        mpar.add(bean.getId() + "");
        mpar.add("2");
        mpar.add(userid);
        String url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_MEETINGDETAIL, mpar);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().request(Constants.GETFILE, request, this, this, false, true);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Replies are told apart by the what code given when each request was queued. A code not
        // listed here is ignored.
        switch (what) {
            case Constants.SIGNIN://请假
                LogUtils.d(TAG, response.get());
                // Gson can return null, for example for an empty body, so the object and its
                // result block are both checked before the code is read. A nonzero code shows the
                // server's message; zero means success.
                Result leaveResult = new Gson().fromJson(response.get(), Result.class);
                if (leaveResult != null && leaveResult.getResult() != null) {
                    if (leaveResult.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(leaveResult.getResult().getResultMsg() + "");
                    } else {
                        ToastUtils.showShort("请假成功");
                        // Asking for the detail again redraws the panels with the new leave state.
                        getfile();//刷新状态
                        Intent intent = new Intent();
                        // Setting the package limits delivery of this refresh action to receivers
                        // inside the app's own package.
                        intent.setPackage("com.renbevel.dangjianapp");
                        intent.setAction("com.renbevel.dangjianapp.leave.refresh");
                        sendBroadcast(intent);
                    }
                }
                break;
            case Constants.STATUS://活动状态
                LogUtils.d(TAG, response.get());
                StatusBean status = new Gson().fromJson(response.get(), StatusBean.class);
                if (status != null && status.getResult() != null) {
                    if (status.getResult().getResultCode() == 0) {
                        // Only the value 3 changes the UI here. Any other status leaves the
                        // buttons as loadData set them.
                        if (status.getResultList() == 3) {
                            btn_singin.setText("已请假");//已经请假
                            btn_singin.setClickable(false);
                            btn_singin.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                        }
                    }
                }
                break;
            // Unlike the leave reply, a successful confirm shows no toast. The refreshed detail
            // then shows whatever state the server now reports.
            case Constants.COMFIRMATTEND:
                LogUtils.d(TAG, response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                if (result != null && result.getResult() != null) {
                    if (result.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(result.getResult().getResultMsg() + "");
                    } else {
                        getfile();
                        Intent intent = new Intent();
                        intent.setPackage("com.renbevel.dangjianapp");
                        intent.setAction("com.renbevel.dangjianapp.leave.refresh");
                        sendBroadcast(intent);
                    }
                }
                break;
            case Constants.GETFILE://审批或请假详情
                LogUtils.d(TAG, response.get());
                ApproveDetail meetingDetail = new Gson().fromJson(response.get(), ApproveDetail.class);
                // The reply is used only when resultObj is present. A nonzero result code then
                // shows the server message and skips all view updates.
                if (meetingDetail != null && meetingDetail.getResultObj() != null) {
                    if (meetingDetail.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(meetingDetail.getResult().getResultMsg() + "");
                    } else {
                        // Keeps the previous approver when this reply has none.
                        if (meetingDetail.getApproveMember() != null) {
                            approveBean = meetingDetail.getApproveMember();
                        }
                        if (meetingDetail.getLeaveMember() != null) {//请假信息
                            // Each branch below shows one panel and hides the other three. The
                            // confirm flag is applied first and the leave status after it, so a
                            // status of 3, 4 or 5 overrides it: isComfirm 1 with status 4 ends
                            // with only the loading panel visible. Other values leave the panels
                            // as they were.
                            LeaveMemberBean leaveMember = meetingDetail.getLeaveMember();
                            //0-未确认参会显示签到,1-已确认参会
                            if (leaveMember.getIsComfirm() == 0) {
                                ll_aud_signed.setVisibility(View.GONE);
                                ll_aud_sign_in.setVisibility(View.VISIBLE);
                                ll_aud_loading.setVisibility(View.GONE);
                                ll_aud_result.setVisibility(View.GONE);
                            } else if (leaveMember.getIsComfirm() == 1) {
                                ll_aud_signed.setVisibility(View.VISIBLE);
                                ll_aud_sign_in.setVisibility(View.GONE);
                                ll_aud_loading.setVisibility(View.GONE);
                                ll_aud_result.setVisibility(View.GONE);
                            }

                            //3-显示同意，隐藏其余；4-审批中显示，隐藏其余；5-不同意显示，隐藏其余
                            if (leaveMember.getStatus() == 3) {
                                ll_aud_signed.setVisibility(View.GONE);
                                ll_aud_sign_in.setVisibility(View.GONE);
                                ll_aud_loading.setVisibility(View.GONE);
                                ll_aud_result.setVisibility(View.VISIBLE);
                                // Without an approver, the result panel still shows but keeps its
                                // previous text.
                                if (approveBean != null) {
                                    tv_aud_result.setText(String.format("审批人：%s %s 同意你的请假", approveBean.getRealName(), approveBean.getUserRoleName()));
                                }
                            } else if (leaveMember.getStatus() == 4) {
                                ll_aud_signed.setVisibility(View.GONE);
                                ll_aud_sign_in.setVisibility(View.GONE);
                                ll_aud_loading.setVisibility(View.VISIBLE);
                                ll_aud_result.setVisibility(View.GONE);

                                if (approveBean != null) {
                                    tv_aud_loading.setText(String.format("审批人：%s %s", approveBean.getRealName(), approveBean.getUserRoleName()));
                                }
                            } else if (leaveMember.getStatus() == 5) {
                                ll_aud_signed.setVisibility(View.GONE);
                                ll_aud_sign_in.setVisibility(View.GONE);
                                ll_aud_loading.setVisibility(View.GONE);
                                ll_aud_result.setVisibility(View.VISIBLE);
                                if (approveBean != null) {
                                    tv_aud_result.setText(String.format("审批人：%s %s 拒绝你的请假", approveBean.getRealName(), approveBean.getUserRoleName()));
                                }
                            }
                        }

                        // resultObj was checked for null above, so the meeting fields are read
                        // directly.
                        MeetingBean resultObj = meetingDetail.getResultObj();
                        tv_meet_title.setText(resultObj.getMeetingTypeName());
                        // Begin and end time appear on separate lines, with 至 on its own line
                        // between them.
                        tv_meet_time.setText(String.format("%s\n至\n%s", resultObj.getBeginTime(), resultObj.getEndTime()));
                        tv_meet_where.setText(resultObj.getMeetingAddress());
                        tv_meet_holder.setText(resultObj.getHostName());
                        tv_meet_recorder.setText(resultObj.getRecordName());
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each name is followed by 、, including the last, so members A and B read
                        // "A、B、". An empty or missing list leaves the previous text in place.
                        if (meetingDetail.getMemberList() != null && meetingDetail.getMemberList().size() > 0) {
                            for (MemberBean memberBean : meetingDetail.getMemberList()) {
                                stringBuilder.append(memberBean.getMemberName());
                                stringBuilder.append("、");
                            }
                            tv_meet_member.setText(stringBuilder);
                        }
                        //显示文件列表
                        file_layout.removeAllViews(); // the detail is reloaded after confirm and leave
                        // Each file becomes one inflated row whose tag carries its relative path.
                        // This activity is the row's click listener, and onClick reads the tag
                        // back.
                        if (meetingDetail.getResultFile() != null && meetingDetail.getResultFile().size() > 0) {
                            for (FileBean fileBean : meetingDetail.getResultFile()) {
                                // Passing the parent with attachToRoot false gives the row the
                                // parent's layout params; addView below attaches it.
                                View layout_file = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
                                TextView tv_file_name = (TextView) layout_file.findViewById(R.id.tv_file_name);
                                tv_file_name.setText(fileBean.getFileName());
                                layout_file.setTag(fileBean.getFilePath());
                                layout_file.setOnClickListener(this);
                                file_layout.addView(layout_file);
                            }
                        }
                        tv_meet_mark.setText(resultObj.getRemark());
                    }

                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Shown for every kind of request alike. No state changes, so the page keeps what it last
        // displayed.
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onClick(View v) {
        // Only views whose id is ll_file are handled, so a file row opens only if its root view
        // carries that id. The tag holds the relative path, which is appended to the file server
        // base to build the address FileDisplayActivity opens.
        switch (v.getId()) {
            case R.id.ll_file:
                if (v.getTag() != null) {//跳转
                    LogUtils.d(TAG, (String) v.getTag());
                    FileDisplayActivity.show(this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + v.getTag());
                }
                break;
        }
    }
}
