/*
 * Hosts the bottom-tab home screen. A RadioGroup selection is mapped to a tab index through
 * TAB_IDS. showTab creates a tab's fragment on first use, and afterwards only hides and shows the
 * stored instances inside fl_main. The current field and the fragments array together record which
 * instance is on screen. When the saved login flag is set, loadData also starts the messaging
 * service for the stored user id.
 */
package com.renbevel.dangjianapp.ui.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.activities.fragment.ActFragment;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.message.fragment.MsgFragment;
import com.renbevel.dangjianapp.ui.moments.fragment.MomentFragment;
import com.renbevel.dangjianapp.ui.news.fragment.NewHomeFragment;
import com.renbevel.dangjianapp.ui.study.fragment.StudyFragment;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.xmpp.ServiceManager;

/**
 * 主页：底部五个页签，页面只建一次，切换时显示/隐藏
 */
public class MainActivity extends BaseActivity {

    /**
     * The order fixes each tab's index, which newTab and the fragment tags rely on; fragments has
     * one slot per entry.
     */
    private static final int[] TAB_IDS = {R.id.rb_news, R.id.rb_study, R.id.rb_act, R.id.rb_moment, R.id.rb_msg};
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking rb_news, when it is not already checked, fires the listener above and so shows
        // tab 0.
        tabs.check(R.id.rb_news);
    }

    @Override
    protected void loadData() {
        // 已保存的登录：和登录成功时一样启动即时通讯服务
        if ((boolean) SharePrefrenceUtils.get(this, "islogin", false)) {
            // A missing user id falls back to an empty string.
            ServiceManager serviceManager = new ServiceManager(this, (String) SharePrefrenceUtils.get(this, "userid", ""));
            serviceManager.setNotificationIcon(R.mipmap.ic_launcher);
            serviceManager.startService();
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return NewHomeFragment.newInstance();
            case 1:
                return StudyFragment.newInstance();
            case 2:
                return ActFragment.newInstance();
            case 3:
                return MomentFragment.newInstance();
            default:
                // Index 4, and any other value, gives the message tab.
                return MsgFragment.newInstance();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag is the index as text, e.g. "2" for the activities tab.
            transaction.add(R.id.fl_main, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction synchronously, so current matches what is on screen
        // before the next switch starts.
        transaction.commitNow();
        current = index;
    }
}
