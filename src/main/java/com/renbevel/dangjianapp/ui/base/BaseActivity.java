/*
 * Common frame for the app's activities. onCreate registers the activity with ActivityCollector,
 * sets the subclass layout and binds annotated views. It then calls initViews and loadData in that
 * order, so loadData can rely on views already set up. Subclasses supply the layout, an optional
 * menu id and the two hooks. onDestroy removes the activity from the collector again.
 */
package com.renbevel.dangjianapp.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import butterknife.ButterKnife;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.utils.ActivityCollector;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu id of 0 means no menu; MainActivity and ChooseRoleActivity both return 0.
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    protected void replaceFragment(Fragment fragment) {
        // Needs a container with id fl_container in the subclass layout; commit applies the change
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /** 分享：交给系统的分享面板 */
    protected void showShare(String title, String titleUrl, String text, String imageUrl, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Text and url travel in one extra, with the url on its own line after the text. The title
        // serves as both the subject and the chooser heading.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        startActivity(Intent.createChooser(intent, title));
    }

    protected abstract int getLayoutId();

    protected abstract int getMenuId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();
}
