/*
 * Hosts a two-page study screen with a segment tab bar kept in sync with a ViewPager in both
 * directions. initViews registers with EventBus, sets the title and tab labels, and builds the
 * pages from LearnConentFragment and LearnHistoryFragment. It also links the tab and page
 * listeners. Events delivered on the main thread can switch to the history page or refresh the
 * adapter. The EventBus registration is undone in onDestroy.
 */
package com.renbevel.dangjianapp.ui.study.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.common.adapter.TabPagerAdapter;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragment {
    public static final String TAG = "StudyFragment";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.tablayout)
    protected SegmentTabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;

    private TabPagerAdapter pagerAdapter;
    /**
     * The order must match the fragment order in initFragments, since tab position and page index
     * are used interchangeably.
     */
    private String[] mTitles = {"学习内容", "学习历史"};
    /**
     * Loaded from preferences in lazyFetchData, an empty string when absent.
     */
    private String userid;

    public static StudyFragment newInstance() {
        StudyFragment fragment = new StudyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The check matters because EventBus throws if the same subscriber registers twice, for
        // example if initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        title.setText("学习提升");

        tabLayout.setTabData(mTitles);
        initFragments();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; onPageSelected below moves the tab for swipes.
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

    private void initFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(LearnConentFragment.newInstance());
        list.add(LearnHistoryFragment.newInstance());

        // Using the child fragment manager ties the two pages to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), list);
        viewpager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 5 keeps both alive, so leaving the history page does not
        // destroy it.
        viewpager.setOffscreenPageLimit(5);


    }


    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the pager and adapter can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent event) {
        if (event.getWhat() == 101) {
            LogUtils.d(TAG, "" + event);
            // Index 1 is LearnHistoryFragment, the second entry added in initFragments.
            viewpager.setCurrentItem(1);
        } else if (event.getWhat() == 4) {
            // Asks the adapter to refresh the pages when the event's what is 4.
            pagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }
}
