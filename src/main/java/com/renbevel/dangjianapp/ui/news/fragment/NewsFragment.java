/*
 * Shows news channels as tabs over a ViewPager. initViews registers for EventBus events, ties
 * tabLayout to viewPager with a NewsTabPagerAdapter, requests the channel list with request code
 * 100 and loads the avatar. A successful response with result code 0 and a non-empty list replaces
 * channelList, rebuilds the tabs and replaces the ChannelBean rows in the database. A failed
 * request, or a response that parses to nothing or to a non-zero code, rebuilds the tabs from
 * those stored rows instead. An event with what 4 requests the list again, and onResume reloads
 * the avatar.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Channel;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.common.adapter.NewsTabPagerAdapter;
import com.renbevel.dangjianapp.ui.news.activity.MineContainerActivity;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragment extends BaseFragment implements HttpListener<String> {
    private static final String TAG = "NewsFragment";

    /**
     * These fields are protected rather than private so that NewsFragment_ViewBinding can assign
     * them.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.iv_to_mine)
    protected CircleImageView headiv;

    /**
     * fragmentList and titleList are rebuilt together in initTabs, so title i always labels
     * fragment i.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Holds the latest channel list, taken either from the server response or from the database.
     */
    private List<ChannelBean> channelList;
    /**
     * Created once in initViews and then refilled through recreateItems each time the channels
     * change.
     */
    private NewsTabPagerAdapter homePagerAdapter;
    private Map<Integer, Fragment> map = new HashMap<>();
    private String userid;

    /**
     * Creates the fragment with an empty arguments Bundle, so the fragment depends on no
     * arguments.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        title.setText("资讯");
        LogUtils.d(TAG, "initViews");
        // The tab strip takes its labels from the pager adapter set on the next lines.
        tabLayout.setupWithViewPager(viewPager);
        homePagerAdapter = new NewsTabPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(homePagerAdapter);
        // The request is asynchronous, so the tabs appear only once onSucceed or onFailed has run.
        loadTitle();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a login or logout made on another screen
        // shows up when the user returns.
        initData();
    }

    @Override
    protected void lazyFetchData() {
        LogUtils.d(TAG, "lazyFetchData");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because loadTitle leads to UI changes. Only what == 4 triggers a
     * reload; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent msg) {
        switch (msg.getWhat()) {
            case 4:
                loadTitle();
                break;
        }
    }

    /**
     * Reached through the debouncing listener set up in NewsFragment_ViewBinding; the avatar opens
     * MineContainerActivity.
     */
    @OnClick({R.id.iv_to_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_mine:
                Intent intent = new Intent(getActivity(), MineContainerActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void loadTitle() {
        getTitle();
    }

    /**
     * Builds the fragments and titles, keeps that many pages alive off screen and picks the tab
     * mode. It then refills the adapter and returns to the first page. For example, 3 channels
     * give MODE_FIXED and 5 channels give MODE_SCROLLABLE.
     */
    private void createTab() {
        initTabs();
        // Setting the limit to the page count keeps every channel page alive once created, instead
        // of rebuilding it when the user swipes away.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        if (fragmentList!=null&&fragmentList.size()>0){
            LogUtils.d(TAG, "NewsChannelTitle:size" + channelList.size());
            if (fragmentList.size() <= 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
        homePagerAdapter.recreateItems(fragmentList, titleList);
        viewPager.setCurrentItem(0);
    }

    /**
     * islogin() picks the source: a logged-in user gets the stored logo path appended to
     * CHANNELNEWS_FILE_SERVER, with user_logo shown if loading fails. A logged-out user always
     * gets user_logo.
     */
    private void initData() {
        // 注意登录和未登录状态的切换
        if (islogin()) {
            userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
            String logo = (String) SharePrefrenceUtils.get(getContext(), "logo", "");
            Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + logo).apply(new RequestOptions().error(R.drawable.user_logo)).into(headiv);
        } else {
            Glide.with(this).load(R.drawable.user_logo).into(headiv);
        }
    }

    //创建标题
    private void initTabs() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        if (channelList != null && channelList.size() > 0) {
            for (ChannelBean channelBean : channelList) {
                switch (channelBean.getChannelType()) {
                    case 1: //普通栏目或栏目单页
                        Fragment channelFragment = ChannelFragment.newInstance(String.valueOf(channelBean.getId()), channelBean.getName());
                        fragmentList.add(channelFragment);
                        titleList.add(channelBean.getName());
                        break;
                    case 8: //图片栏目
                        Fragment pictureFragment = PictureFragment.newInstance(String.valueOf(channelBean.getId()), channelBean.getName());
                        fragmentList.add(pictureFragment);
                        titleList.add(channelBean.getName());
                        break;
                    case 9: //视频栏目
                        Fragment videoFragment = VideoFragment.newInstance(String.valueOf(channelBean.getId()), channelBean.getName());
                        fragmentList.add(videoFragment);
                        titleList.add(channelBean.getName());
                        break;
                }
            }
        }
    }

    // 获取新闻栏目标题
    private void getTitle() {
        // Four positional values, namely the stored userid and three fixed strings, are joined
        // with the base URL by UrlUtils.combinaStr.
        List<String> params = new ArrayList<>();
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        params.add(userid);
        params.add("0");
        params.add("100");
        params.add("");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_NEW_CHANNELTITLES, params), RequestMethod.GET);
        // Request code 100 is the value onSucceed checks before it parses the response.
        CallServer.getInstance().request(100, request, getContext(), this, false, false);
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        // Responses with any other request code are ignored.
        if (what == 100) {
            LogUtils.d(TAG, response.get());
            Channel channel = new Gson().fromJson(response.get(), Channel.class);
            // The tabs are rebuilt before the database is touched. deleteAll followed by
            // insertInTx leaves the table holding exactly the new list. An empty list that comes
            // back successfully changes neither the tabs nor the stored rows.
            if (channel != null && channel.getResult().getResultCode() == 0) {
                if (channel.getResultList() != null && channel.getResultList().size() > 0) {
                    channelList = channel.getResultList();
                    createTab();
                    GlobalApplication.getDaoSession().getChannelBeanDao().deleteAll();
                    GlobalApplication.getDaoSession().getChannelBeanDao().insertInTx(channel.getResultList());
                }

            } else {
                // Falls back to the stored channels; if none were ever saved, the tabs end up
                // empty.
                channelList = GlobalApplication.getDaoSession().getChannelBeanDao().loadAll();
                createTab();
                ToastUtils.showShort("出错啦");
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Handles any failed request code the same way by rebuilding from the stored channels.
        channelList = GlobalApplication.getDaoSession().getChannelBeanDao().loadAll();
        createTab();
        ToastUtils.showShort("网络错误");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

}
