/*
 * Shows a single news channel. It reads a ChannelBean from the intent extra "channelbean" and puts
 * its name in the toolbar title. It then chooses a picture, video or web fragment by the channel
 * type and passes it to replaceFragment. The back icon closes the activity.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.news.fragment.PictureFragment;
import com.renbevel.dangjianapp.ui.news.fragment.VideoFragment;
import com.renbevel.dangjianapp.ui.news.fragment.WebFragment;

public class ChannelContainerActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_channel;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without extras no fragment is added and the title is left unset; otherwise the title is the
        // channel name.
        if (getIntent().getExtras() != null){
            // When extras are present, they must hold a ChannelBean under the key "channelbean",
            // because entity is dereferenced right after.
            ChannelBean entity = getIntent().getParcelableExtra("channelbean");
            textView_title.setText(entity.getName());
            // Any channel type other than 8, 9 or 5 adds no fragment, so only the title shows. For
            // example, type 8 with id 12 creates PictureFragment.newInstance("12", name).
            switch (entity.getChannelType()) {
                // picture channel
                case 8:
                    replaceFragment(PictureFragment.newInstance(String.valueOf(entity.getId()), entity.getName()));
                    break;
                // video channel
                case 9:
                    replaceFragment(VideoFragment.newInstance(String.valueOf(entity.getId()), entity.getName()));
                    break;
                // web page channel
                case 5:
                    // Web channels pass the channel URL as the second argument, where the other
                    // two types pass the name.
                    replaceFragment(WebFragment.newInstance(String.valueOf(entity.getId()), entity.getUrl()));
                    break;
            }
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The back icon is the only view bound to this handler, so iv_back is the only case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
