/*
 * Shows a paged list of study items with pull-to-refresh and load-more, and opens
 * FileStudyActivity for a tapped item. A refresh requests page 0 under code 142 and replaces the
 * list. A load-more requests the stored next page under code 143 and appends to it. onSucceed
 * handles both codes, then closes whichever animation the mode field marks as active.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Study;
import com.renbevel.dangjianapp.database.bean.StudyBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.study.adapter.LearnAdapter;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

//学习提升
public class LearnContentMoreActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpListener<String>, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "LearnContentMoreActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Backing list for the adapter and for position lookups in onItemClick; a successful refresh
     * replaces it with the response's list before handing that list to the adapter.
     */
    private List<StudyBean> studyBeanList = new ArrayList<>();
    private LearnAdapter adapter;
    private String userid;
    /**
     * Next page to request: 0 before any data, 1 after a non-empty refresh, then raised by each
     * non-empty load-more.
     */
    private int page = 0;
    /**
     * 111 marks a refresh and 222 a load-more; onRefresh and onLoadMore set it so onSucceed and
     * onFailed know which animation to finish.
     */
    private int mode = 111; // 刷新
    /**
     * Read from the "type" extra, default 1, and sent as the fourth request value.
     */
    private int type; //列表类型

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_more;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        textView_title.setText("学习提升");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45f);
        refreshLayout.setFooterHeight(30f);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new LearnAdapter(studyBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        userid = (String) SharePrefrenceUtils.get(LearnContentMoreActivity.this, "userid", "");
        // autoRefresh triggers onRefresh, so the first page is requested only after userid has
        // been read.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * combinaStr receives the values as a list in the order userid, page, page size 20 and type;
     * loadMoreData builds the same list.
     */
    private void getData(int page) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(type+"");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(
                ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYSTUDYLIST, params), RequestMethod.GET);
        CallServer.getInstance().request(142, request, this, this, false, false);
    }

    /**
     * The same request as getData, differing only in code 143, so onSucceed appends instead of
     * replacing.
     */
    private void loadMoreData(int page) {
        List<String> params = new ArrayList<>();
        params.add(userid);
        params.add(page + "");
        params.add("20");
        params.add(type+"");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(
                ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYSTUDYLIST, params), RequestMethod.GET);
        CallServer.getInstance().request(143, request, this, this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 142:
                LogUtils.d(TAG, response.get());
                Study study142 = new Gson().fromJson(response.get(), Study.class);
                if (study142 != null) {
                    if (study142.getResultList() != null) {
                        if (study142.getResultList().size() > 0) {
                            // Only a non-empty list with result code 0 replaces the data and sets
                            // page to 1; an error code shows the server message and keeps the old
                            // list.
                            if (study142.getResult().getResultCode() == 0) {
                                //处理数据
                                studyBeanList = study142.getResultList();
                                adapter.setNewData(studyBeanList);
                                page = 1;
                            } else {
                                ToastUtils.showShort("" + study142.getResult().getResultMsg());
                            }
                        } else {
                            // An empty first page clears the list in place and resets page to 0.
                            studyBeanList.clear();
                            adapter.notifyDataSetChanged();
                            page = 0;
                        }
                    }
                }
                break;
            case 143:
                LogUtils.d(TAG, response.get());
                Study study143 = new Gson().fromJson(response.get(), Study.class);
                if (study143 != null) {
                    if (study143.getResultList() != null) {
                        if (study143.getResultList().size() > 0) {
                            if (study143.getResult().getResultCode() == 0) {
                                //处理数据
                                studyBeanList.addAll(study143.getResultList());
                                adapter.notifyDataSetChanged();
                                page++;
                            } else {
                                ToastUtils.showShort("" + study143.getResult().getResultMsg());
                            }
                        }
                    }
                }
                break;
        }
        // Runs for both codes, after the data update, to end the animation that the current mode
        // started.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Passing false ends the animation in its failed state; the list and page stay unchanged.
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreData(page);
        // Stores the layout passed in so that the finish calls in onSucceed and onFailed act on
        // it.
        mode = 222;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }

    /**
     * position indexes studyBeanList directly, which matches the adapter's rows because both use
     * the same list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转学习页
        StudyBean bean = studyBeanList.get(position);
        Intent intent = new Intent(LearnContentMoreActivity.this, FileStudyActivity.class);
        // "StudyBean" is the key FileStudyActivity reads in initViews; that screen's score button
        // may finish this one through ActivityCollector.
        intent.putExtra("StudyBean", bean);
        startActivity(intent);
    }
}
