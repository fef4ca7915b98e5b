/*
 * Hosts the login and register pages as two swipeable tabs. initViews builds the fragment list,
 * gives it with the titles to a TabPagerAdapter on the ViewPager, and then ties the tab strip to
 * that pager. The password recovery screen finishes this activity once its login succeeds, so the
 * user does not return here.
 */
package com.renbevel.dangjianapp.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.common.adapter.TabPagerAdapter;
import com.renbevel.dangjianapp.ui.mine.fragment.LoginFragment;
import com.renbevel.dangjianapp.ui.mine.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginContainerActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;

    private TabPagerAdapter homePagerAdapter;
    /**
     * The order must match the fragment order in initFragments: index 0 is the login page and
     * index 1 the register page.
     */
    private String[] mTitles = {"登录", "注册"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initFragments();
        // Runs after the pager has its adapter, so the tab strip attaches to a pager that already
        // has both pages.
        tabLayout.setViewPager(viewpager, mTitles);
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    //初始化fragment
    private void initFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LoginFragment.newInstance());
        fragmentList.add(RegisterFragment.newInstance());

        homePagerAdapter = new TabPagerAdapter
                (getSupportFragmentManager(), fragmentList, Arrays.asList(mTitles));
        viewpager.setAdapter(homePagerAdapter);
    }

    /**
     * The close icon just finishes the container.
     */
    @OnClick(R.id.fl_comment_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment_icon:
                finish();
                break;
        }
    }
}
