/*
 * Shows one volunteer activity passed in through the intent and lets the user sign up for it.
 * initViews reads the activity and the stored user id, starts the attachment request and greys the
 * join button if already confirmed; loadData fills the text fields and up to three member avatars.
 * Requests go out through CallServer with this class as listener, and onSucceed dispatches on the
 * request code to handle attachments, ID-card updates and sign-up. Joining needs a stored ID-card
 * number: without one a dialog collects and submits it, and only a later tap on the join button
 * signs up.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.FileBean;
import com.renbevel.dangjianapp.database.bean.FileJson;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.User;
import com.renbevel.dangjianapp.database.bean.UserBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.CommonDialog;
import com.renbevel.dangjianapp.ui.widgets.dialog.IDDialog;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 志愿者活动
 */

public class SquareActDetailActivity extends BaseActivity implements HttpListener<String>, View.OnClickListener {

    private static final String TAG = "SquareMeetDetailActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_act_detail;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    @BindView(R.id.tv_act_title)
    protected TextView tv_act_title;

    @BindView(R.id.tv_act_sponsor)
    protected TextView tv_act_sponsor;

    @BindView(R.id.tv_act_theme)
    protected TextView tv_act_theme;
    @BindView(R.id.tv_act_manage)
    protected TextView tv_act_manage;
    @BindView(R.id.tv_act_time)

    protected TextView tv_act_time;
    @BindView(R.id.tv_act_where)
    protected TextView tv_act_where;
    @BindView(R.id.tv_act_max)
    protected TextView tv_act_max;
    @BindView(R.id.tv_act_mark)
    protected TextView tv_act_mark;

    /**
     * Receives one inflated row per attachment in onSucceed.
     */
    @BindView(R.id.file_layout)
    protected LinearLayout file_layout;

    /**
     * Three fixed member slots; loadData fills as many as the member list allows and hides the
     * rest.
     */
    @BindView(R.id.ll_user1)
    LinearLayout ll_user1;
    @BindView(R.id.ll_user2)
    LinearLayout ll_user2;
    @BindView(R.id.ll_user3)
    LinearLayout ll_user3;
    @BindView(R.id.iv_logo_user1)
    ImageView iv_user_logo1;
    @BindView(R.id.iv_logo_user2)
    ImageView iv_user_logo2;
    @BindView(R.id.iv_logo_user3)
    ImageView iv_user_logo3;
    @BindView(R.id.tv_iv_logo_user1_name)
    TextView tv_user_name1;
    @BindView(R.id.tv_iv_logo_user2_name)
    TextView tv_user_name2;
    @BindView(R.id.tv_iv_logo_user3_name)
    TextView tv_user_name3;
    /**
     * Stays visible only when the member list has more than three entries.
     */
    @BindView(R.id.tv_user_more)
    TextView tv_user_more;
    @BindView(R.id.tv_all_count)
    TextView tv_all_count;
    @BindView(R.id.btn_partin)
    protected Button btn_partin;
    /**
     * The activity being shown, read from the intent extra "act"; its id is sent with every
     * request and its fields feed loadData.
     */
    private ActivityBean bean;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Precondition: the intent must carry a parcelable under "act", since every later step
        // uses bean without a null check.
        bean = getIntent().getParcelableExtra("act");
        // userid must be read before getfile, which puts it into the request; with nothing stored
        // it is the empty string.
        userid = (String) SharePrefrenceUtils.get(this, "userid", "");
        getfile();
        //判断是否已经报名
        if (bean.getIsComfirm() == 1) {
            btn_partin.setBackgroundResource(R.drawable.shape_take_part_in_gray);
            btn_partin.setTextColor(getResources().getColor(R.color.text_gray));
            btn_partin.setClickable(false);
        }
    }

    /**
     * Fills every text view from bean and then the member slots; it sends no requests.
     */
    @Override
    protected void loadData() {
        tv_act_title.setText(bean.getTitle());
        tv_act_sponsor.setText(bean.getSponsor());
        tv_act_theme.setText(bean.getTitle());
        tv_act_manage.setText(bean.getContent());
        // A begin time B and end time E show as three lines: B, then 至, then E.
        tv_act_time.setText(String.format("%s\n至\n%s",bean.getBeginTime(),bean.getEndTime()));
        tv_act_where.setText(bean.getActAddress());
        // %d needs an integer count; a maximum of 20 shows as "20 人".
        tv_act_max.setText(String.format("%d 人", bean.getMaxMember()));
        tv_act_mark.setText(bean.getRemark());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1;

        d1 = new Date();
        // All slots start visible; the branches below hide whatever the member count does not
        // fill.
        ll_user1.setVisibility(View.VISIBLE);
        ll_user2.setVisibility(View.VISIBLE);
        ll_user3.setVisibility(View.VISIBLE);
        tv_user_more.setVisibility(View.VISIBLE);
        // Avatar loads fall back to the attend icon on error, cache on disk and fit inside the
        // view.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.ic_user_attend)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();
        // Branches by member count: 1 fills slot one, 2 fills two, 3 fills three, and more than 3
        // fills three and leaves the more label visible; for 5 members, members 0 to 2 are drawn
        // and the other two are not.
        if (bean.getMemberList() != null && bean.getMemberList().size() > 0) {
            if (bean.getMemberList().size() <= 1) {
                ll_user3.setVisibility(View.INVISIBLE);
                ll_user2.setVisibility(View.INVISIBLE);
                tv_user_more.setVisibility(View.INVISIBLE);
                tv_user_name1.setText(bean.getMemberList().get(0).getMemberName());
                // The avatar URL is the file server prefix plus the member's logo path.
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(0).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo1);
            } else if (bean.getMemberList().size() <= 2) {
                ll_user3.setVisibility(View.INVISIBLE);
                tv_user_more.setVisibility(View.INVISIBLE);
                tv_user_name1.setText(bean.getMemberList().get(0).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(0).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo1);
                tv_user_name2.setText(bean.getMemberList().get(1).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(1).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo2);
            } else if (bean.getMemberList().size() <= 3) {
                tv_user_more.setVisibility(View.INVISIBLE);
                tv_user_name1.setText(bean.getMemberList().get(0).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(0).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo1);
                tv_user_name2.setText(bean.getMemberList().get(1).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(1).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo2);
                tv_user_name3.setText(bean.getMemberList().get(2).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(2).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo3);
            } else if (bean.getMemberList().size() > 3) {
                tv_user_name1.setText(bean.getMemberList().get(0).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(0).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo1);
                tv_user_name2.setText(bean.getMemberList().get(1).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(1).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo2);
                tv_user_name3.setText(bean.getMemberList().get(2).getMemberName());
                Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getMemberList().get(2).getLogo())
                        .apply(requestOptions)
                        .into(iv_user_logo3);
            }
        } else {
            // An empty or missing member list hides all slots and the more label.
            ll_user1.setVisibility(View.INVISIBLE);
            ll_user2.setVisibility(View.INVISIBLE);
            ll_user3.setVisibility(View.INVISIBLE);
            tv_user_more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the user id, stored phone number and the typed ID number; the reply comes back in
     * onSucceed under USERCHANGE, which stores the new ID on success but does not sign up.
     */
    private void changeData(String idCard) {
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_CHANGE;
        String tel = (String) SharePrefrenceUtils.get(this, "tel", "");
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("userId", userid);
        mRequest.add("telNo", tel);
        mRequest.add("identificatialNumber", idCard);
        // The code passed here is the what value that onSucceed switches on, the same pattern as
        // the other requests.
        CallServer.getInstance().request(Constants.USERCHANGE, mRequest, this, this, false, true);
    }

    private void getStatus() {
        List<String> items = new ArrayList<>();
        items.add(userid);
        items.add(bean.getId() + "");
        items.add("1");
        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_STATUS_URL, items), RequestMethod.GET);
        CallServer.getInstance().request(Constants.STATUS, mRequest, this, this, false, true);
    }

    /**
     * Shared by every request builder; read once in initViews, so a later change in preferences is
     * not seen by this screen.
     */
    private String userid;

    /**
     * Sends user id, activity id and "2" as path items in that order; the reply is handled under
     * SIGNIN. In this class it is reached only when an ID number is stored.
     */
    public void signin() {
        List<String> items = new ArrayList<>();
        items.add(userid);
        items.add(bean.getId() + "");
        items.add("2");
        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PART_IN, items), RequestMethod.GET);
        CallServer.getInstance().request(Constants.SIGNIN, mRequest, this, this, false, true);
    }

    /**
     * Requests the activity's attachment list with user id and activity id; onSucceed adds one row
     * per file under GETFILE.
     */
    private void getfile() {
        List<String> items = new ArrayList<>();
        items.add(userid);
        items.add(bean.getId() + "");
        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GETATTENDVOLUNTDETAIL, items), RequestMethod.GET);
        CallServer.getInstance().request(Constants.GETFILE, mRequest, this, this, false, true);
    }

    /**
     * Dispatches on the request code given to CallServer; each branch parses the body with Gson
     * and treats resultCode 0 as success, otherwise showing the server message.
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.USERCHANGE:
                LogUtils.d(response.get());
                User user = new Gson().fromJson(response.get(), User.class);
                // A null parse or missing result is ignored with no message.
                if (user != null && user.getResult() != null) {
                    if (user.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(user.getResult().getResultMsg() + "");
                    } else {
                        ToastUtils.showShort("修改成功");
                        UserBean userBean = user.getUser();
                        if (userBean != null) {
                            // A null ID from the server is stored as "", so the join button will
                            // ask for the ID again.
                            SharePrefrenceUtils.put(this, "IDCard", userBean.getIdentificatialNumber() == null ? "" : userBean.getIdentificatialNumber());
                        }
                    }
                }
                break;
            case Constants.GETFILE:
                LogUtils.d(TAG, response.get());
                FileJson fileJson = new Gson().fromJson(response.get(), FileJson.class);
                // All three parts must be present; with a missing file list nothing is added and
                // no message is shown.
                if (fileJson != null && fileJson.getResult() != null && fileJson.getResultFile() != null) {
                    if (fileJson.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(fileJson.getResult().getResultMsg() + "");
                    } else {
                        for (FileBean file : fileJson.getResultFile()) {
                            // Inflating with the parent but attachToRoot false gives the row the
                            // container's layout params; addView then attaches it.
                            View view = LayoutInflater.from(this).inflate(R.layout.item_file, file_layout, false);
                            TextView tv_file = view.findViewById(R.id.tv_file_name);
                            tv_file.setText(file.getFileName());
                            // The tag carries the relative path that onClick later joins to the
                            // file server prefix.
                            view.setTag(file.getFilePath());
                            // Rows use this class's onClick, not the ButterKnife handler.
                            view.setOnClickListener(this);
                            file_layout.addView(view);
                        }
                    }
                }
                break;
            case Constants.SIGNIN:
                LogUtils.d(TAG, response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                if (result == null || result.getResult() == null) {
                    break;
                } else {
                    if (result.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(result.getResult().getResultMsg() + "");
                    } else {
                        // Signed up now, so the button turns grey as for an activity already
                        // joined.
                        btn_partin.setBackgroundResource(R.drawable.shape_take_part_in_gray);
                        btn_partin.setTextColor(getResources().getColor(R.color.text_gray));
                        btn_partin.setClickable(false);
                        // Both buttons post a MessageEvent with what 1; the cancel listener also
                        // closes this screen, the confirm one keeps it open.
                        new CommonDialog(this)
                                .setButtonText("知道了", "立即查看")
                                .setTitle("您已经成功报名此次活动,\n请在 \"党建活动-参与中\" 查看")
                                .setConfirmClickListener(new CommonDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(CommonDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        MessageEvent messageEvent = new MessageEvent();
                                        messageEvent.setWhat(1);
                                        EventBus.getDefault().post(messageEvent);
                                    }
                                }).setCancelClickListener(new CommonDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(CommonDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // finish only schedules closing, so the event below is still
                                // posted.
                                finish();
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setWhat(1);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }).show();
                    }
                }

                break;
        }

    }

    /**
     * Any request failure, whatever its code, shows the same network error toast and changes
     * nothing else.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
    }

    /**
     * Bound to the back icon and the join button; the join path first checks for a stored ID
     * number under "IDCard".
     */
    @OnClick({R.id.iv_back, R.id.btn_partin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_partin:
                String no = (String) SharePrefrenceUtils.get(this, "IDCard", "");
                if (TextUtils.isEmpty(no)) {
                    // Without an ID number the dialog collects one; confirming submits it through
                    // changeData, so the user has to tap join again after the update succeeds.
                    new IDDialog(this)
                            .setButtonText("是", "否")
                            .setTitle("提示").setContent("志愿者活动需要实名制，\n请输入您的身份证")
                            .setCancelClickListener(new IDDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(IDDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new IDDialog.OnOKClickListener() {
                                @Override
                                public void onClick(IDDialog sweetAlertDialog, String no) {
                                    changeData(no);
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    signin();
                }
                break;
        }
    }


    /**
     * Handles attachment rows: only a view with id ll_file and a non-null tag opens the file
     * viewer, with the full URL built from the file server prefix and the tag.
     */
    @Override
    public void onClick(View v) {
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
