/*
 * Shows meeting notices stored in the local database, highest key first, and marks each one as
 * reminded when the screen loads. initViews sets up the RecyclerView with an empty adapter.
 * loadData queries NoticleBean rows whose isMeet flag is true, hands them to the adapter and
 * writes every row back with remind set to true. Leaving by the back icon or the back key returns
 * to MainActivity, starting it first when ActivityCollector reports it is not running.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.ui.activities.adapter.MessageAdapter;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.widgets.RecyclerViewNoBugLinearLayoutManager;
import com.renbevel.dangjianapp.ui.widgets.SpaceItemDecoration;
import com.renbevel.dangjianapp.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    private static final String TAG = "MessageActivity";
    private List<NoticleBean> meets = new ArrayList<>();
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstancedState) {
        textView_title.setText("消息");

        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Separates rows with 5 units of transparent space.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this).setSpace(5).setSpaceColor(Color.TRANSPARENT));
        adapter = new MessageAdapter(meets);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Keeps only rows with isMeet true, ordered by Key descending, so the highest key is shown
        // first.
        List<NoticleBean> list = GlobalApplication.getDaoSession().getNoticleBeanDao().queryBuilder().orderDesc(NoticleBeanDao.Properties.Key).where(NoticleBeanDao.Properties.IsMeet.eq(true)).list();
        if (list != null) {
            meets = list;
            adapter.setNewData(meets);
            // Each row gets its own update call, so n notices mean n database writes, all on the
            // calling thread.
            for (NoticleBean noticleBean : list) {
                noticleBean.setRemind(true);
                GlobalApplication.getDaoSession().getNoticleBeanDao().update(noticleBean);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // If MainActivity is already running this screen just closes; otherwise
                // MainActivity is started first so the user does not leave the app.
                if (ActivityCollector.isActivityExist(MainActivity.class)) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }

                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already asked to finish; this check still starts MainActivity
        // when ActivityCollector does not list it.
        if (ActivityCollector.isActivityExist(MainActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }
}
