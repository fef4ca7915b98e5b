/*
 * Runs the registration screen: it checks the form, asks the server for an SMS code, posts the
 * registration and then logs in with the same phone and password. The organisation and identity
 * tag come back from ChooseGroupActivity as a GroupBean over EventBus, which fills the label,
 * groupid and userRole. The radio group sets isSuper, which picks whether the ID card is required
 * and which user type goes to the server and to ChooseGroupActivity. All three network calls reuse
 * the request field and return to onSucceed, which tells them apart by their what code. After a
 * successful login, saveLogin stores the user, posts a login event and starts the messaging
 * service.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.GroupBean;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.User;
import com.renbevel.dangjianapp.database.bean.UserBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.mine.activity.ChooseGroupActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.CommonDialog;
import com.renbevel.dangjianapp.utils.DesEncryptUtils;
import com.renbevel.dangjianapp.utils.IOUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.renbevel.dangjianapp.xmpp.ServiceManager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述用户注册
 */

public class RegisterFragment extends BaseFragment implements HttpListener<String>, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.et_name)
    protected EditText ed_name;
    @BindView(R.id.et_passwd)
    protected EditText ed_passwd;
    @BindView(R.id.et_idcard)
    protected EditText et_idcard;
    @BindView(R.id.et_code)
    protected EditText ed_code;
    @BindView(R.id.et_tel)
    protected EditText ed_tel;
    @BindView(R.id.btn_register)
    protected Button btn_register;
    @BindView(R.id.get_code)
    protected Button btn_code;
    @BindView(R.id.radiogroup)
    protected RadioGroup radioGroup;
    @BindView(R.id.tv_comm)
    protected TextView tv_name_group;
    @BindView(R.id.passwd_can_see)
    protected CheckBox checkBox;
    /**
     * Holds the latest request only: get_code, register and login each replace it before sending.
     */
    private Request<String> request;
    private String username;/**用户姓名**/
    private String telephone;/**用户手机号**/
    private String password;/**用户密码**/
    private String verifycode;/**验证码**/
    private String groupid;/**组织id**/
    private String IDCard;/**身份证号码**/
    /**
     * Set only by onMessageEvent from the chosen group's type, and null until a group has been
     * chosen; validate rejects an empty or null value.
     */
    private String userRole;/**用户身份标签**/
    /**
     * Sent as userType on register, passed to ChooseGroupActivity, and decides whether the ID card
     * is required (1) or optional (2).
     */
    private int isSuper = 2;// 选择标签，1：机构标签；2：普通标签
    private static final String TAG = "RegisterFragment";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Countdown messages keep arriving after the fragment is detached; with no activity
            // there are no resources or views to update, so the message is dropped.
            if (getActivity() == null) {
                return;
            }
            // obtainMessage() with no arguments leaves what at 0, so every countdown message takes
            // this branch and arg1 carries the seconds left.
            if (msg.what == 0) {
                // At 0 the button turns red and clickable again so a new code can be requested;
                // for any other value, e.g. 42, it shows " 42 秒" on gray and stays unclickable.
                if (msg.arg1 == 0) {
                    btn_code.setText("重新获取");
                    btn_code.setBackground(
                            getResources().getDrawable(R.drawable.shape_detail_code_red));
                    btn_code.setClickable(true);
                } else {
                    btn_code.setText(" " + msg.arg1 + " 秒");
                    btn_code.setBackground(
                            getResources().getDrawable(R.drawable.shape_detail_code_gray));
                    btn_code.setClickable(false);
                }
            }
        }
    };;
    public static RegisterFragment newInstance(){
        return new RegisterFragment();
    }

    /**
     * @描述 获取从标签页返回的标签的姓名（返回当前组织机构）
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBean groupBean) {
        // Runs on the main thread; the label text is what validate checks, while groupid and
        // userRole are what register sends.
        tv_name_group.setText(String.format("%s", groupBean.getName()));
        groupid = groupBean.getId()+"";
        userRole = groupBean.getGroupType()+"" ;
        LogUtils.d(groupid);
    }

    @Override
    protected void initViews() {
        // Switching the radio group updates isSuper and clears the chosen organisation (see
        // onCheckedChanged).
        radioGroup.setOnCheckedChangeListener(this);
        // Stays registered until onDestroy, so a group picked in ChooseGroupActivity reaches
        // onMessageEvent while this fragment is behind that screen.
        EventBus.getDefault().register(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    ed_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    ed_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * One handler for four views: register, request a code, offer to dial the listed number, or
     * open the group chooser.
     */
    @OnClick({R.id.btn_register, R.id.get_code, R.id.open_this, R.id.btn_choose})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            // 验证码
            case R.id.get_code:
                get_code();
                break;
            case R.id.open_this:
                new CommonDialog(getContext())
                        .setButtonText("拨打", "取消")
                        .setTitle("拨打认证电话：400-000-0000")
                        .setConfirmClickListener(new CommonDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(CommonDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "4000000000");
                                intent.setData(data);
                                startActivity(intent);
                            }

                        }).setCancelClickListener(new CommonDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(CommonDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                        .show();
                break;
            case R.id.btn_choose:
                intent = new Intent(getActivity(), ChooseGroupActivity.class);
                // Passed as a string, e.g. "1" when the organisation option is selected.
                intent.putExtra("userType", "" + isSuper);
                startActivity(intent);
                break;
        }
    }

    /**
     * @描述 获取验证码，回调处理结果
     */
    private void get_code() {
        // Checks the phone number is present and passes IOUtils.isMobile before any request is
        // sent.
        if (TextUtils.isEmpty(ed_tel.getText().toString().trim())) {
            ToastUtils.showShort("手机号不能为空");
            return;
        } else {
            if (!IOUtils.isMobile(ed_tel.getText().toString().trim())) {
                ToastUtils.showShort("手机号不正确");
                ed_tel.requestFocus();
                return;
            }
            // The trimmed phone number and the fixed "1" are handed to UrlUtils.combinaStr to
            // build the GET URL.
            List<String> list = new ArrayList<>();
            list.add(ed_tel.getText().toString().trim());
            list.add("1");
            request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_CODE, list), RequestMethod.GET);
            // The reply arrives in onSucceed under GETCODEWHAT, which starts the countdown only
            // when the server reports success.
            CallServer.getInstance().request(Constants.GETCODEWHAT, request, getContext(), this, false, false);
        }
    }

    /**
     * @描述 校验注册信息
     */
    private boolean validate() {
        // Checks run in order (organisation, identity tag, name, phone, code, password); the first
        // failure shows a toast, focuses that field and returns false. The ID card is checked
        // later in register because the rule depends on isSuper.
        if (TextUtils.isEmpty(tv_name_group.getText().toString().trim())) {
            ToastUtils.showShort("请选择组织");
            tv_name_group.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(userRole) || userRole == null ) {
            ToastUtils.showShort("请选择身份标签");
            tv_name_group.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastUtils.showShort("姓名不能为空");
            ed_name.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(ed_tel.getText().toString().trim())) {
            ToastUtils.showShort("手机号不能为空");
            ed_tel.requestFocus();
            return false;
        } else {
            if (!IOUtils.isMobile(ed_tel.getText().toString().trim())) {
                ToastUtils.showShort("手机号不正确");
                ed_tel.requestFocus();
                return false;
            }
        }
        if (TextUtils.isEmpty(ed_code.getText().toString().trim())) {
            ToastUtils.showShort("验证码不能为空");
            ed_code.requestFocus();
            return false;
        } else {
            if (TextUtils.isEmpty(ed_passwd.getText().toString().trim())) {
                ToastUtils.showShort("密码不能为空");
                ed_passwd.requestFocus();
                return false;
            } else {
                // The password rule itself lives in IOUtils.validatePasswd; the toast text only
                // describes it to the user.
                if (!IOUtils.validatePasswd(ed_passwd.getText().toString().trim())) {
                    ToastUtils.showShort("数字、字母、符号6-18位,必须包含其中至少两种");
                    ed_passwd.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    private void register() {
        if (validate()) {
            // Copied into fields because login, run later from onSucceed, reads telephone and
            // password again.
            username = ed_name.getText().toString().trim();
            telephone = ed_tel.getText().toString().trim();
            password = ed_passwd.getText().toString().trim();
            verifycode = ed_code.getText().toString().trim();
            String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_REGISTER;

            // Organisation users (1) must give an ID card; if it is empty, register stops with a
            // toast and nothing is sent.
            if (isSuper == 1) {//机构用户

                if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                    ToastUtils.showShort("身份证号码不能为空");
                    et_idcard.requestFocus();
                    return;
                } else {
                    IDCard = et_idcard.getText().toString().trim();
                }
            } else if (isSuper == 2) {//普通用户,选填

                if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                    // Ordinary users (2) may leave it blank, and then an empty string is sent.
                    IDCard = "";
                } else {
                    IDCard = et_idcard.getText().toString().trim();
                }
            }
            request = NoHttp.createStringRequest(url, RequestMethod.POST);
            request.add("realName", username);
            request.add("telNo", telephone);
            // Hashed with the same DesEncryptUtils.MD5 call that login uses for the same password.
            request.add("password", DesEncryptUtils.MD5(password));
            request.add("groupId", groupid);
            // isSuper is added as a number, not as the string form sent to ChooseGroupActivity.
            request.add("userType", isSuper);
            request.add("validateCode", verifycode);
            request.add("identificatialNumber", IDCard);
            request.add("userRole", userRole);
            // The reply arrives in onSucceed under USERREGISTER.
            CallServer.getInstance().request(Constants.USERREGISTER, request, getActivity(), this, true, false);
        }
    }

    /**
     * Relies on telephone and password set by register; it is called only from the successful
     * USERREGISTER branch.
     */
    private void login() {
        request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_LOGIN, RequestMethod.POST);
        request.add("telphone", telephone);
        request.add("password", DesEncryptUtils.MD5(password));
        CallServer.getInstance().request(Constants.USERLOGIN, request, getActivity(), this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Each branch parses the body with Gson; a resultCode of 0 counts as success, otherwise
        // the server's resultMsg is shown.
        switch (what) {
            case Constants.GETCODEWHAT: {
                LogUtils.d(TAG,response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                if (result.getResult().getResultCode() == 0) {
                    ToastUtils.showShort("发送成功");
                    // The countdown starts only after the server confirms the code was sent, so a
                    // failed request leaves the button clickable.
                    sendMessageClick();
                } else {
                    ToastUtils.showShort("" + result.getResult().getResultMsg());
                }
                break;
            }
            case Constants.USERLOGIN: {
                LogUtils.d(TAG,response.get());
                User user = new Gson().fromJson(response.get(), User.class);
                if (user.getResult().getResultCode() == 0) {
                    UserBean userBean = user.getUser();
                    if (userBean != null) {
                        // Uses the application context so saving does not depend on this fragment;
                        // the activity is closed only if it is still attached.
                        saveLogin(GlobalApplication.getAppContext(), userBean);
                        if (getActivity() != null) getActivity().finish();
                    }
                } else {
                    ToastUtils.showShort("" + user.getResult().getResultMsg());
                }
                break;
            }
            case Constants.USERREGISTER: {
                LogUtils.d(TAG,response.get());
                User user = new Gson().fromJson(response.get(), User.class);
                if (user.getResult().getResultCode() == 0) {
                    ToastUtils.showShort("注册成功");
                    // Chains into login so the user is signed in right after registering.
                    login();
                } else {
                    ToastUtils.showShort("" + user.getResult().getResultMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // All three requests share this one toast; no fields change and no countdown starts.
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 发送验证码倒计时
     */
    private void sendMessageClick() {
        // A background thread sends 60 messages, from 59 down to 0, about one second apart; it
        // stops early once the fragment loses its activity. The final 0 re-enables the button.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    int i = 59;
                    for (i = 59; i >= 0 && getActivity() != null; i--) {
                        Message message = handler.obtainMessage();
                        message.arg1 = i;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt only skips the rest of that pause, and the countdown
                            // goes on.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * @描述 选择身份标签，切换用户类型并清空已选组织
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Clearing the label makes validate reject the form until an organisation is chosen again
        // under the new type; groupid and userRole keep their old values until then.
        switch (checkedId) {
            case R.id.group_1://普通用户
                isSuper = 2;
                tv_name_group.setText("");
                break;
            case R.id.group_2://机构用户
                isSuper = 1;
                tv_name_group.setText("");
                break;
        }
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    /** 登录成功：保存用户信息，发送登录消息，启动即时通讯服务 */
    public static void saveLogin(Context context, UserBean userBean) {
        SharePrefrenceUtils.put(context, "islogin", true);
        SharePrefrenceUtils.put(context, "tel", "" + userBean.getTelNo());
        SharePrefrenceUtils.put(context, "userid", "" + userBean.getId());
        SharePrefrenceUtils.put(context, "initializateState", "" + userBean.getInitializateState());
        SharePrefrenceUtils.put(context, "IDCard", userBean.getIdentificatialNumber() == null ? "" : userBean.getIdentificatialNumber());
        SharePrefrenceUtils.put(context, "groupid", "" + userBean.getGroupId());
        SharePrefrenceUtils.put(context, "userType", "" + userBean.getUserType());
        SharePrefrenceUtils.put(context, "lockStatus", "" + userBean.getLockStatus());
        SharePrefrenceUtils.put(context, "logo", userBean.getLogo() == null ? "" : userBean.getLogo());
        SharePrefrenceUtils.put(context, "realname", userBean.getRealName() == null ? "" : userBean.getRealName());
        SharePrefrenceUtils.put(context, "groupName", userBean.getGroupName() == null ? "" : userBean.getGroupName());
        SharePrefrenceUtils.put(context, "userRoleName", userBean.getUserRoleName() == null ? "" : userBean.getUserRoleName());
        //发送登录成功的消息事件
        MessageEvent event = new MessageEvent();
        event.setWhat(4);
        // Posted after every preference is written, so subscribers that read them see the new
        // user.
        EventBus.getDefault().post(event);
        //启动即时通讯服务
        ServiceManager serviceManager = new ServiceManager(context, userBean.getId() + "");
        serviceManager.setNotificationIcon(R.mipmap.ic_launcher);
        serviceManager.startService();
    }
}
