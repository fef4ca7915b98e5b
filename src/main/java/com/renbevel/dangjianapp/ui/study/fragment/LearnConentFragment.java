/*
 * Shows two short study lists, required (type "1") and recommended (type "2"), each capped at two
 * rows, inside a pull-to-refresh layout. A refresh comes from lazyFetchData, a pull, or an
 * EventBus MessageEvent with what 111; it resets the "more" flags and fires both list requests.
 * onSucceed tells the two responses apart by their what tag and refills the matching list. The
 * "more" links open LearnContentMoreActivity with the same type only when the last response held
 * more than two items. Tapping a row opens FileStudyActivity, and mode, shared with both
 * callbacks, decides how the refresh animation ends.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.Study;
import com.renbevel.dangjianapp.database.bean.StudyBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.study.activity.FileStudyActivity;
import com.renbevel.dangjianapp.ui.study.activity.LearnContentMoreActivity;
import com.renbevel.dangjianapp.ui.study.adapter.LearnAdapter;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * Acts at once as refresh listener, HTTP callback for both list requests, and item click listener
 * for both adapters.
 */
public class LearnConentFragment extends BaseFragment implements OnRefreshListener, HttpListener<String>, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "LearnConentFragment";

    @BindView(R.id.recyclerView_learn_must)
    protected RecyclerView recyclerView_learn_must;

    @BindView(R.id.recyclerView_learn_rec)
    protected RecyclerView recyclerView_learn_rec;

    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;

    @BindView(R.id.tv_learn_must_more)
    protected TextView tv_learn_must_more;

    @BindView(R.id.tv_learn_rec_more)
    protected TextView tv_learn_rec_more;

    /**
     * Read anew on every refresh and sent as the first request parameter; it stays null until
     * onRefresh runs.
     */
    private String userid;
    private List<StudyBean> mustList;
    private List<StudyBean> recList;

    private LearnAdapter mustAdapter;
    private LearnAdapter recAdapter;

    /**
     * onRefresh sets 111, which makes onSucceed and onFailed end the header refresh; 222 would end
     * a load-more instead.
     */
    private int mode;

    /**
     * Set only when a response held more than two items, and cleared at the start of each refresh,
     * so the "more" links reflect the latest load.
     */
    private boolean hasMustMore = false;
    private boolean hasRecMore = false;

    public static LearnConentFragment newInstance() {
        LearnConentFragment fragment  = new LearnConentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_content;
    }

    @Override
    protected void initViews() {

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this object is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mustList = new ArrayList<>();
        recList = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderHeight(45.0f);
        // Load-more is off, so only the pull-down header drives loading.
        refreshLayout.setEnableLoadMore(false);

        recyclerView_learn_must.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_learn_must.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        recyclerView_learn_rec.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_learn_rec.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        recyclerView_learn_must.setNestedScrollingEnabled(false);
        recyclerView_learn_rec.setNestedScrollingEnabled(false);

        // Each adapter starts with its own empty list; onSucceed later hands it replacement data
        // through setNewData.
        mustAdapter = new LearnAdapter(mustList);
        recAdapter = new LearnAdapter(recList);

        recyclerView_learn_must.setAdapter(mustAdapter);
        recyclerView_learn_rec.setAdapter(recAdapter);

        // One listener serves both adapters; onItemClick reads the row from whichever adapter it
        // is given.
        recAdapter.setOnItemClickListener(this);
        mustAdapter.setOnItemClickListener(this);

    }

    @OnClick({R.id.tv_learn_rec_more, R.id.tv_learn_must_more,})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_learn_must_more:

                // Without more than two items from the last refresh, the link only shows a toast
                // saying there is no more content.
                if(hasMustMore){
                    intent = new Intent(getActivity(), LearnContentMoreActivity.class);
                    // type 1 matches the "1" list type sent by getMustData.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else{
                    ToastUtils.showShort("暂无更多学习内容");
                }
                break;
            case R.id.tv_learn_rec_more:

                if(hasRecMore){
                    intent = new Intent(getActivity(), LearnContentMoreActivity.class);
                    // type 2 matches the "2" list type sent by getRecData.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    ToastUtils.showShort("暂无更多学习内容");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyFetchData() {
        // autoRefresh plays the header animation and calls onRefresh through the listener set in
        // initViews.
        refreshLayout.autoRefresh();
    }

    //获取必修列表
    private void getMustData(int pageIndex,int pageSize){

        // Values go to UrlUtils.combinaStr in this order: user id, page index, page size, then
        // "1", the list type for the required list.
        List<String> parameterList = new ArrayList<>();
        parameterList.add(userid);
        parameterList.add(""+pageIndex);
        parameterList.add(""+pageSize);
        parameterList.add("1");


        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYSTUDYLIST,parameterList), RequestMethod.GET);

        // STUDYMUST tags this response in onSucceed and must differ from the recommended list's STUDYREC.
        CallServer.getInstance().request(Constants.STUDYMUST, mRequest, getContext(), this, false, false);

    }


    //获取推荐列表
    private void getRecData(int pageIndex,int pageSize){

        List<String> parameterList = new ArrayList<>();
        parameterList.add(userid);
        parameterList.add(""+pageIndex);
        parameterList.add(""+pageSize);
        // "2" is the list type for the recommended list; the other values match getMustData.
        parameterList.add("2");

        Request<String> mRequest = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYSTUDYLIST,parameterList), RequestMethod.GET);

        // STUDYREC tags the recommended-list response in onSucceed.
        CallServer.getInstance().request(Constants.STUDYREC, mRequest, getContext(), this, false, false);

    }

    //获取成功
    @Override
    public void onSucceed(int what, Response<String> response) {

        // what is the tag passed to CallServer, STUDYMUST or STUDYREC, and it picks the list to
        // refill.
        switch (what) {
            case Constants.STUDYMUST:

                //清空集合
                LogUtils.d(TAG, response.get());

                // Emptying the list first means a null result or missing resultList leaves the
                // section empty instead of showing old rows.
                mustList.clear();
                mustAdapter.notifyDataSetChanged();

                Study study = new Gson().fromJson(response.get(), Study.class);

                if (study != null && study.getResultList() != null) {
                    // A nonzero result code shows the server's message; setNewData below still
                    // runs, with the emptied list.
                    if (study.getResult().getResultCode() != 0) {

                        ToastUtils.showShort("" + study.getResult().getResultMsg());

                    } else {

                        //超过两条只显示前两条
                        if(study.getResultList().size() > 2){

                            // Example: five rows come back, the most the request asks for, so only
                            // rows 0 and 1 are shown and hasMustMore turns on the "more" link.
                            mustList.add(study.getResultList().get(0));
                            mustList.add(study.getResultList().get(1));

                            hasMustMore = true;

                        }else{
                            // With zero to two rows, the server's list is used as it is, and
                            // hasMustMore stays false from onRefresh.
                            mustList = study.getResultList();
                        }
                    }

                    mustAdapter.setNewData(mustList);
                }

                break;

            case Constants.STUDYREC:

                //清空集合
                LogUtils.d(TAG, response.get());

                recList.clear();
                recAdapter.notifyDataSetChanged();

                // Same handling as the required list: empty, parse, keep at most two rows and
                // record whether more exist.
                Study recStudy = new Gson().fromJson(response.get(), Study.class);

                if (recStudy != null && recStudy.getResultList() != null) {
                    if (recStudy.getResult().getResultCode() != 0) {

                        ToastUtils.showShort("" + recStudy.getResult().getResultMsg());

                    } else {

                        //超过两条只显示前两条
                        if(recStudy.getResultList().size() > 2){

                            recList.add(recStudy.getResultList().get(0));
                            recList.add(recStudy.getResultList().get(1));

                            hasRecMore = true;
                        }else{
                            recList = recStudy.getResultList();
                        }
                    }

                    recAdapter.setNewData(recList);
                }
                break;
            default:
                break;
        }

        // Runs after either response, so the first of the two to arrive ends the refresh
        // animation.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    //获取失败
    @Override
    public void onFailed(int what, Response<String> response) {
        // The same toast appears for either request, and false marks the refresh as failed in the
        // header.
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mode = 111;
        // Keeps the layout passed in, whose animation the callbacks finish.
        this.refreshLayout = refreshlayout;
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");

        // Cleared before the requests so a list that now has two or fewer rows no longer offers
        // "more".
        hasMustMore = hasRecMore = false;
        // Both lists ask for page 0 with up to 5 rows, enough to tell whether more than two exist.
        getMustData(0,5);
        getRecData(0,5);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item comes from the adapter that raised the click, so rows from both lists work;
        // FileStudyActivity receives it under the "StudyBean" key.
        StudyBean studyBean = (StudyBean) adapter.getItem(position);

        Intent intent = new Intent(getActivity(), FileStudyActivity.class);
        intent.putExtra("StudyBean",studyBean);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent messageEvent) {//在UI线程执行

        // WebViewAddJavaScript posts what 111 after finishing the exam activity, so the lists
        // reload; ThreadMode.MAIN delivers it on the UI thread even though it is posted from the
        // JavaScript bridge thread.
        if (messageEvent.getWhat() == 111) {//刷新列表消息
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the event bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
