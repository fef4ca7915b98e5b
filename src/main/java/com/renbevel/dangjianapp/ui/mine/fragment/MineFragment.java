/*
 * "Mine" tab. When logged in it shows the user's real name and a "group - role" line read from
 * shared preferences; otherwise it shows a sign-in prompt. Taps go to back, login, change
 * password, approvals, a text-size dialog or an update check. The header is refilled on every
 * onResume, so it reflects a login finished on another screen.
 */
package com.renbevel.dangjianapp.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.service.CheckUpdateApp;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.mine.activity.AuditingActivity;
import com.renbevel.dangjianapp.ui.mine.activity.ChangePasswdActivity;
import com.renbevel.dangjianapp.ui.mine.activity.LoginContainerActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.TxtSizeDialog;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;

/**
 * @描述 我的：用户信息、修改密码、审核、字体大小、检查更新
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.tv_mine_name)
    protected TextView tv_name;
    @BindView(R.id.tv_mine_group)
    protected TextView tv_group;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        textView_title.setText("我的");
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling here, not in initViews, updates the header when the user comes back from the
        // login screen.
        initUserData();
    }

    private void initUserData() {
        if (islogin()) {
            tv_name.setText((String) SharePrefrenceUtils.get(getContext(), "realname", ""));
            // Joins the group name and role name with a dash. For example, group A and role B show
            // "A - B".
            tv_group.setText(String.format("%s - %s", SharePrefrenceUtils.get(getContext(), "groupName", ""),
                    SharePrefrenceUtils.get(getContext(), "userRoleName", "")));
        } else {
            tv_name.setText("未登录");
            tv_group.setText("点击登录");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_mine_head, R.id.tv_change_passwd, R.id.tv_auditing, R.id.tv_txt_size, R.id.tv_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_mine_head:
                // When already logged in, tapping the header does nothing.
                if (!islogin()) {
                    startActivityRouter(LoginContainerActivity.class);
                }
                break;
            case R.id.tv_change_passwd:
                // This and the approvals entry open without any login check in this method.
                startActivityRouter(ChangePasswdActivity.class);
                break;
            case R.id.tv_auditing:
                startActivityRouter(AuditingActivity.class);
                break;
            case R.id.tv_txt_size:
                // The dialog's listener only confirms with a toast; this fragment stores no text
                // size.
                new TxtSizeDialog(getContext()).setClickListener(new TxtSizeDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(TxtSizeDialog sweetAlertDialog) {
                        ToastUtils.showShort("设置成功");
                    }
                }).show();
                break;
            case R.id.tv_check_update:
                CheckUpdateApp.getInstance().checkVersion(getContext(), true);
                break;
        }
    }
}
