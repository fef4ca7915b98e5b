/*
 * Login screen. It checks that the phone and password fields are filled, posts them to the login
 * endpoint with the password as an MD5 hash, and on result code 0 saves the returned user and
 * closes the host activity. The checkbox switches the password field between plain and masked
 * text. Replies arrive through the HttpListener callbacks and are handled only for the
 * Constants.USERLOGIN request code.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.User;
import com.renbevel.dangjianapp.database.bean.UserBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.mine.activity.FindPasswdActivity;
import com.renbevel.dangjianapp.utils.DesEncryptUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;


/**
 * @描述用户登录
 */
public class LoginFragment extends BaseFragment implements HttpListener<String> {
    @BindView(R.id.et_tel)
    protected EditText ed_tel;
    @BindView(R.id.et_passwd)
    protected EditText ed_passwd;
    @BindView(R.id.passwd_can_see)
    protected CheckBox checkBox;
    /**
     * Holds the most recent login request; each tap on login replaces it.
     */
    private Request<String> request;
    private static final String TAG = "LoginFragment";

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                if (isChecked) {
                    ed_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ed_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {
    }

    @OnClick({R.id.btn_login, R.id.tv_find_passwd})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_find_passwd:
                startActivity(new Intent(getActivity(), FindPasswdActivity.class));
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so a password of only spaces counts as empty, and leading or
        // trailing spaces are never sent.
        String telephone = ed_tel.getText().toString().trim();
        String password = ed_passwd.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.showShort("手机号不能为空");
            ed_tel.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            ed_passwd.requestFocus();
            return;
        }
        // The full URL is the server base joined with the login path.
        request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_LOGIN, RequestMethod.POST);
        request.add("telphone", telephone);
        // The server receives the MD5 of the trimmed password, never the plain text. The key names
        // are sent exactly as spelled here.
        request.add("password", DesEncryptUtils.MD5(password));
        CallServer.getInstance().request(Constants.USERLOGIN, request, getActivity(), this, false, true);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Replies for any other request code are ignored.
        if (what != Constants.USERLOGIN) {
            return;
        }
        LogUtils.d(TAG, response.get());
        User user = new Gson().fromJson(response.get(), User.class);
        // Result code 0 means success. Any other code shows the server's message, and the "" +
        // turns a null message into the text "null".
        if (user.getResult().getResultCode() == 0) {
            UserBean userBean = user.getUser();
            // A success reply without a user object does nothing: nothing is saved, nothing is
            // closed and no message is shown.
            if (userBean != null) {
                RegisterFragment.saveLogin(GlobalApplication.getAppContext(), userBean);
                // The reply can arrive after the fragment has left its activity, so the activity
                // is checked before it is finished.
                if (getActivity() != null) getActivity().finish();
            }
        } else {
            ToastUtils.showShort("" + user.getResult().getResultMsg());
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Every failure shows the same network-error message, whatever its cause.
        ToastUtils.showShort("网络错误");
    }
}
