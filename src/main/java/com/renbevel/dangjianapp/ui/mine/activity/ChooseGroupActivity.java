/*
 * Shows the organization tree fetched from the server and lets the user pick one node before
 * moving on to role selection. initViews reads userType from the starting intent, sets up the
 * RecyclerView with GroupAdapter over mDatas and calls getData. The reply in onSucceed rebuilds
 * mDatas as Node entries keyed by id and parent id and hands them to the adapter. A tap on a node
 * comes back through onClick, which either rejects it or starts ChooseRoleActivity with the node's
 * id, its name and the same userType.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Group;
import com.renbevel.dangjianapp.database.bean.GroupBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.mine.adapter.GroupAdapter;
import com.renbevel.dangjianapp.ui.mine.adapter.tree.Node;
import com.renbevel.dangjianapp.ui.mine.adapter.tree.OnTreeNodeClickListener;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组织
 */

public class ChooseGroupActivity extends BaseActivity implements HttpListener<String>, OnTreeNodeClickListener {
    private static final String TAG = "ChooseGroupActivity";
    private Request<String> request;
    /**
     * A flat list of nodes: each Node carries its parent's id instead of holding nested children.
     */
    private List<Node> mDatas = new ArrayList<>();
    private GroupAdapter adapter;
    /**
     * Passed on unchanged to ChooseRoleActivity; the value "1" also limits the choice to leaf
     * nodes.
     */
    private String userType;

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_group;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        userType = getIntent().getStringExtra("userType");
        textView_title.setText("选择组织");
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                OrientationHelper.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives mDatas itself, the same list that onSucceed later clears and
        // refills.
        adapter = new GroupAdapter(recyclerView, this, mDatas,
                0, R.drawable.arrow_down,
                R.drawable.activity_arrow);
        recyclerView.setAdapter(adapter);
        adapter.setOnTreeNodeClickListener(this);

        // The request is sent as soon as the views exist, and loadData stays empty.
        getData();

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //请求组织机构信息
    private void getData() {
        // 创建请求对象
        request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_GROUP, RequestMethod.
                GET);
        CallServer.getInstance().request(Constants.GETGROUP, request, this, this, false, true);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {

        switch (what) {
            case Constants.GETGROUP:
                LogUtils.d(TAG, response.get());
                //刷新
                mDatas.clear();
                // mDatas is cleared before parsing, so a null body or a missing result list leaves
                // it empty and returns before addData is called.
                Group result = new Gson().fromJson(response.get(), Group.class);
                if (result == null || result.getResultList() == null) {
                    return;
                }
                for (GroupBean model : result.getResultList()) {
                    // Entries with a null or empty name are dropped. Each remaining entry becomes
                    // Node(id, parentId, name), with both ids converted by Integer.valueOf.
                    if (!TextUtils.isEmpty(model.getName()) && model.getName() != null ) {
                        mDatas.add(new Node(Integer.valueOf(model.getId()), Integer.valueOf(model.getParentId()),
                                model.getName()));
                    }
                }
                adapter.addData(mDatas);
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastUtils.showShort("网络错误");
    }

    @Override
    public void onClick(Node node, int position) {
        // When userType is "1", only a leaf (a group with no children) can be chosen; for any
        // other type every node continues. For example, with userType "1", tapping a branch that
        // has two child groups shows the toast and stays on this screen.
        if(userType.equals("1") && !node.isLeaf()) {
            ToastUtils.showShort("您好，请选择最基层党组织\n（如第一党小组、XX党支部）进行注册");
            return;
        }

        LogUtils.d(TAG,node.getName() + "  " + node.getId());
        Intent i = new Intent(this,ChooseRoleActivity.class);
        // The "" + concatenation sends the id and the name as strings.
        i.putExtra("groupId",""+node.getId());
        i.putExtra("groupName",""+node.getName());
        i.putExtra("userType",userType);
        startActivity(i);
    }

}
