package com.renbevel.dangjianapp.ui.activities.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.ui.activities.activity.MessageActivity;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.common.adapter.TabPagerAdapter;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动
 */

public class ActFragment extends BaseFragment {

    public static final String TAG = "ActFragment";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.tablayout)
    protected SegmentTabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
    @BindView(R.id.tv_count)
    protected TextView tv_count;

    /**
     * Tab order must match the order of pages added in initFragments, because tab index and pager
     * index are used interchangeably by the two listeners below.
     */
    private String[] mTitles = {"基层民主生活", "志愿者活动"};
    private TabPagerAdapter homePagerAdapter;

    private String userid;

    public static ActFragment newInstance() {
        ActFragment fragment = new ActFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    /**
     * Registers with EventBus and a broadcast receiver here. Both are undone only in onDestroy, so
     * this must run once per fragment instance.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        localReceviver = new LocalReceviver();
        registerNotificationReceiver(localReceviver);
        title.setText("活动");
        tabLayout.setTabData(mTitles);
        initFragments();
        // Tab and pager listeners mirror each other, so changing either control moves the other to
        // the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void lazyFetchData() {
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge counts NoticleBean rows with Remind false and IsMeet true, and hides when
        // there are none. The same query is repeated in onEventThread and LocalReceviver, so keep
        // all three identical.
        List<NoticleBean> list = GlobalApplication.getDaoSession().getNoticleBeanDao().queryBuilder()
                .where(NoticleBeanDao.Properties.Remind.eq(false), NoticleBeanDao.Properties.IsMeet.eq(true))
                .list();
        if (null != list && list.size() > 0) {
            tv_count.setText(list.size() + "");
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setVisibility(View.GONE);
        }
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeetingFragment.newInstance());
        fragments.add(ActivityFragment.newInstance());
        homePagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(homePagerAdapter);
        // The limit is above the two pages, so once both child fragments are created neither is
        // torn down when switching tabs.
        viewpager.setOffscreenPageLimit(5);
    }

    /**
     * Runs on the main thread because it touches views. what 1 and 4 refresh the pager, 11 shows
     * the first page and 12 the second. The badge is recounted for every event, whatever its
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(final MessageEvent event) {
        if (event.getWhat() == 1) {
            LogUtils.d("StudyFragment", event + "");
            homePagerAdapter.notifyDataSetChanged();
        } else if (event.getWhat() == 4) {
            homePagerAdapter.notifyDataSetChanged();
        } else if (event.getWhat() == 11) {
            viewpager.setCurrentItem(0);
        } else if (event.getWhat() == 12) {
            viewpager.setCurrentItem(1);
        }

        List<NoticleBean> list = GlobalApplication.getDaoSession().getNoticleBeanDao().queryBuilder()
                .where(NoticleBeanDao.Properties.Remind.eq(false), NoticleBeanDao.Properties.IsMeet.eq(true))
                .list();
        if (null != list && list.size() > 0) {
            tv_count.setText(list.size() + "");
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in initViews. Context.unregisterReceiver throws if the
        // receiver is not registered.
        unregisterNotificationReceiver(localReceviver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Register the Broadcast Receiver
     */
    private void registerNotificationReceiver(LocalReceviver localReceviver) {
        IntentFilter filter = new IntentFilter();
        // Any of these three actions triggers a badge recount in LocalReceviver.
        filter.addAction("org.androidpn.client.SHOW_NOTIFICATION.dangjian");
        filter.addAction("org.androidpn.client.NOTIFICATION_CLICKED.dangjian");
        filter.addAction("org.androidpn.client.NOTIFICATION_CLEARED.dangjian");
        getContext().registerReceiver(localReceviver, filter);
    }

    /**
     * Unregister the Broadcast Receiver
     */
    private void unregisterNotificationReceiver(LocalReceviver localReceviver) {
        getContext().unregisterReceiver(localReceviver);
    }

    private LocalReceviver localReceviver;

    /**
     * Broadcast Receriver
     */
    class LocalReceviver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<NoticleBean> list = GlobalApplication.getDaoSession().getNoticleBeanDao().queryBuilder()
                    .where(NoticleBeanDao.Properties.Remind.eq(false), NoticleBeanDao.Properties.IsMeet.eq(true))
                    .list();
            if (null != list && list.size() > 0) {
                tv_count.setText(String.format("%d", list.size()));
                tv_count.setVisibility(View.VISIBLE);
            } else {
                tv_count.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.fl_comment_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment_icon:
                // Only fl_comment_icon is bound to this handler.
                startActivityRouter(MessageActivity.class);
                break;
        }
    }
}
