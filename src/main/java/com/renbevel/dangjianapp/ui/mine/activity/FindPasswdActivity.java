/*
 * Drives a password recovery screen: the user requests a verification code, then submits phone,
 * code and a new password, and on success the screen logs in with the new credentials. Clicks go
 * through onViewClicked to get_code or change, and each sends a request through CallServer with
 * this activity as listener. onSucceed then branches on the request's what code. A successful code
 * request starts a background countdown that posts to handler, which updates the code button on
 * the main thread. change() stores tel and passwd in fields that login() reads later, so login
 * only makes sense after a successful change.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.User;
import com.renbevel.dangjianapp.database.bean.UserBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.mine.fragment.RegisterFragment;
import com.renbevel.dangjianapp.utils.ActivityCollector;
import com.renbevel.dangjianapp.utils.DesEncryptUtils;
import com.renbevel.dangjianapp.utils.IOUtils;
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


public class FindPasswdActivity extends BaseActivity implements HttpListener<String> {

    private static final String TAG = "FindPasswdActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.et_passwd)
    protected EditText ed_passwd;
    @BindView(R.id.et_repasswd)
    protected EditText ed_repasswd;
    @BindView(R.id.et_code)
    protected EditText ed_code;
    @BindView(R.id.et_tel)
    protected EditText ed_tel;
    @BindView(R.id.btn_change)
    protected Button btn_change;
    @BindView(R.id.get_code)
    protected Button btn_code;
    @BindView(R.id.passwd_can_see)
    protected CheckBox checkBox;

    /**
     * Holds only the most recent request; get_code, change and login each replace it before
     * sending.
     */
    private Request<String> request;
    /**
     * Filled by change() and read again by login(), so the follow-up login uses exactly the phone
     * and password that were just submitted.
     */
    private String userid;
    private String tel;
    private String passwd;

    /**
     * Runs on the thread that created the activity and makes every change to the code button; the
     * countdown thread only posts messages here. Messages from obtainMessage() carry what 0, so
     * all of them take the branch below, with arg1 holding the seconds left.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Zero means the countdown has ended, so the button is enabled for another
                // request. Any other value, such as 42, shows " 42 秒" and keeps the button
                // unclickable so a second code cannot be requested meanwhile.
                if (msg.arg1 == 0) {
                    btn_code.setText("重新获取");
                    btn_code.setClickable(true);
                    btn_code.setBackground(getResources().getDrawable(R.drawable.shape_detail_code_red));
                } else {
                    btn_code.setText(" " + msg.arg1 + " 秒");
                    btn_code.setClickable(false);
                    btn_code.setBackground(getResources().getDrawable(R.drawable.shape_detail_code_gray));
                }
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_passwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView_title.setText("找回密码");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows both password fields as plain text and unchecked masks them; the
                // two fields always switch together.
                if (isChecked){
                    ed_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_repasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    ed_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_repasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void get_code(){
        // Only emptiness is checked here; the mobile-format check is in validate() and is not
        // applied before requesting a code.
        if (TextUtils.isEmpty(ed_tel.getText().toString().trim())){
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        // The phone number and the fixed value "2" are passed to UrlUtils.combinaStr in this order
        // to build the GET URL.
        List<String> list = new ArrayList<>();
        list.add(ed_tel.getText().toString().trim());
        list.add("2");
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_CODE,
                list), RequestMethod.GET);
        // The reply arrives in onSucceed under GETCODEWHAT.
        CallServer.getInstance().request(Constants.GETCODEWHAT, request, this, this, false, false);
    }

    private void change(){
        // validate() stops at the first failing field; whether the two passwords match is checked
        // only after it passes.
        if (validate()){
            // Falls back to an empty string when no user id has been stored.
            userid = (String) SharePrefrenceUtils.get(this,"userid","");
            tel = ed_tel.getText().toString().trim();
            passwd = ed_passwd.getText().toString().trim();
            String repasswd = ed_repasswd.getText().toString().trim();
            String code = ed_code.getText().toString().trim();
            if (!repasswd.equals(passwd)){
                ToastUtils.showShort("两次密码不同");
                ed_repasswd.requestFocus();
                return;
            }
            request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER +RequestURLProvider.CHANGE_PASSWD, RequestMethod.POST);
            request.add("userId",userid);
            request.add("telphone",tel);
            // Both passwords are sent as MD5 hashes, not as typed; login() hashes passwd the same
            // way, so the server receives matching values.
            request.add("password", DesEncryptUtils.MD5(passwd));
            request.add("comfirmPwd",DesEncryptUtils.MD5(repasswd));
            request.add("validateCode",code);
            CallServer.getInstance().request(Constants.CHANNGEPASSWDWHAT, request, this, this, false, false);
        }
    }

    /**
     * Reuses tel and passwd from the last change() call and is started only from the
     * CHANNGEPASSWDWHAT success branch.
     */
    private void login(){
        request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_LOGIN, RequestMethod.POST);
        request.add("telphone",tel);
        request.add("password", DesEncryptUtils.MD5(passwd));
        CallServer.getInstance().request(Constants.USERLOGIN, request, this, this, false, false);
    }

    /**
     * Checks in a fixed order: phone present, phone format, code present, password present,
     * password rule, confirmation present. Each failure shows one toast, focuses that field and
     * returns false, so the user sees only the first problem.
     */
    private boolean validate(){
        if (TextUtils.isEmpty(ed_tel.getText().toString().trim())){
            ToastUtils.showShort("手机号不能为空");
            ed_tel.requestFocus();
            return false;
        }
        if (!IOUtils.isMobile(ed_tel.getText().toString().trim())){
            ToastUtils.showShort("手机号不正确");
            ed_tel.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(ed_code.getText().toString().trim())){
            ToastUtils.showShort("验证码不能为空");
            ed_code.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(ed_passwd.getText().toString().trim())){
            ToastUtils.showShort("密码不能为空");
            ed_passwd.requestFocus();
            return false;
        }
        // IOUtils.validatePasswd decides the rule; the toast describes it as 6 to 20 characters
        // mixing at least two kinds of digit, letter and symbol.
        if (!IOUtils.validatePasswd(ed_passwd.getText().toString().trim())){
            ToastUtils.showShort("数字、字母、符号6-20位,必须包含其中至少两种");
            ed_passwd.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(ed_repasswd.getText().toString().trim())){
            ToastUtils.showShort("确认密码不能为空");
            ed_repasswd.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The back icon closes only this screen; the two buttons start the two request steps.
     */
    @OnClick({R.id.iv_back,R.id.btn_change,R.id.get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change:   //修改密码
                change();
                break;
            case R.id.get_code:
                get_code();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what){
            case Constants.GETCODEWHAT:
                LogUtils.d(TAG,response.get());
                Result result = new Gson().fromJson(response.get(),Result.class);
                if (result==null)
                    return;
                if (result.getResult().getResultCode() != 0){
                    ToastUtils.showShort(result.getResult().getResultMsg()+"");
                    return;
                }
                // Only a zero resultCode starts the button countdown.
                ToastUtils.showShort("发送成功");
                sendMessageClick();
                break;
            case Constants.CHANNGEPASSWDWHAT:
                LogUtils.d(TAG,response.get());
                result = new Gson().fromJson(response.get(),Result.class);
                if (result==null)
                    return;
                if (result.getResult().getResultCode() != 0){
                    ToastUtils.showShort(result.getResult().getResultMsg()+"");
                    return;
                }
                ToastUtils.showShort("找回成功");
                // Chains the next request: a successful password change is followed at once by a
                // login with the new password.
                login();
                break;
            case Constants.USERLOGIN:
                LogUtils.d(TAG,response.get());
                User user = new Gson().fromJson(response.get(),User.class);
                if (user==null)
                    return;
                if (user.getResult().getResultCode() != 0){
                    ToastUtils.showShort(user.getResult().getResultMsg()+"");
                    return;
                }
                // The login is saved and the screens closed only when a user object is present;
                // otherwise the screen stays open with no message.
                UserBean userBean = user.getUser();
                if (userBean!=null){
                    RegisterFragment.saveLogin(FindPasswdActivity.this, userBean);
                    finish();
                    // Also closes the login/register container if it is still open, so the user
                    // returns past both screens.
                    if (ActivityCollector.isActivityExist(LoginContainerActivity.class))
                        ActivityCollector.getActivity(LoginContainerActivity.class).finish();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
    }

    private void sendMessageClick() {
        /**
         * 开启一条线程，循环执行
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // i runs from 59 down to 0 with a one-second sleep after each post, so the button
                // shows 59 down to 1 and is restored by the value 0 about 59 seconds after the
                // start. The isDestroyed() check stops posting once the activity is destroyed.
                for (int i = 59; i >= 0 && !isDestroyed(); i--) {
                    Message message = handler.obtainMessage();
                    message.arg1 = i;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
