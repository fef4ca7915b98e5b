/*
 * Loads the identity roles of the group passed in the intent, keeps those whose type equals the
 * requested user type, and lists them. The HTTP result comes back through the HttpListener
 * callbacks and fills the adapter, which starts out empty. Picking a role builds a GroupBean from
 * the group id, the combined name and the role id. It posts the GroupBean on the default EventBus
 * and then closes the pages.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.GroupBean;
import com.renbevel.dangjianapp.database.bean.UserRole;
import com.renbevel.dangjianapp.database.bean.UserRoleBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.ActivityCollector;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择身份标签：选中后把组织和标签发给注册页，并关闭两级选择页
 */
public class ChooseRoleActivity extends BaseActivity implements HttpListener<String>, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "ChooseRoleActivity";

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private String groupId;
    private String groupName;
    private String userType;
    private BaseQuickAdapter<UserRoleBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_role;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The three extras are read once. groupId must be a decimal number, because onItemClick
        // parses it with Integer.valueOf.
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        userType = getIntent().getStringExtra("userType");
        textView_title.setText("选择身份标签");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BaseQuickAdapter<UserRoleBean, BaseViewHolder>(R.layout.item_role, new ArrayList<UserRoleBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserRoleBean item) {
                helper.setText(R.id.tv_role_name, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        List<String> list = new ArrayList<>();
        list.add(groupId);
        // The group id is the only parameter given to UrlUtils.combinaStr along with the role
        // endpoint.
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_ROLE, list), RequestMethod.GET);
        // 125 is the request code returned as what in onSucceed and onFailed; neither callback
        // checks it.
        CallServer.getInstance().request(125, request, this, this, false, true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.d(TAG, response.get());
        // Gson returns null for an empty body, which the next check treats as nothing to show.
        UserRole userRole = new Gson().fromJson(response.get(), UserRole.class);
        if (userRole == null || userRole.getResult() == null) {
            return;
        }
        // A resultCode other than 0 shows the server's message and leaves the list as it was.
        if (userRole.getResult().getResultCode() != 0) {
            ToastUtils.showShort("" + userRole.getResult().getResultMsg());
            return;
        }
        List<UserRoleBean> roles = new ArrayList<>();
        if (userRole.getResultList() != null) {
            for (UserRoleBean role : userRole.getResultList()) {
                // The type is compared as text, e.g. type 2 becomes "2" and matches a userType of
                // "2"; a null userType matches no role.
                if (("" + role.getType()).equals(userType)) {
                    roles.add(role);
                }
            }
        }
        // When no role matches, the adapter keeps its previous data, which is empty on the first
        // load.
        if (roles.isEmpty()) {
            ToastUtils.showShort("该组织暂无身份标签");
            return;
        }
        adapter.setNewData(roles);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the field adapter rather than the parameter, so it comes back
        // typed as UserRoleBean.
        UserRoleBean role = this.adapter.getItem(position);
        GroupBean groupBean = new GroupBean();
        groupBean.setId(Integer.valueOf(groupId));
        // The shown name joins group and role, e.g. "Branch A" and "Member" give "Branch A -
        // Member"; groupType carries the role id.
        groupBean.setName(String.format("%s - %s", groupName, role.getName()));
        groupBean.setGroupType(role.getId());
        EventBus.getDefault().post(groupBean);
        // The group picker is closed first and then this page, so both selection steps leave the
        // back stack.
        if (ActivityCollector.isActivityExist(ChooseGroupActivity.class)) {
            ActivityCollector.getActivity(ChooseGroupActivity.class).finish();
        }
        finish();
    }
}
