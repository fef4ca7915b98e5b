/*
 * Hosts a MineFragment by handing a new instance to replaceFragment in initViews, with no data
 * loading of its own.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.os.Bundle;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.mine.fragment.MineFragment;

public class MineContainerActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_container;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        replaceFragment(MineFragment.newInstance());
    }

    @Override
    protected void loadData() {

    }
}
