// Stand-in for Matisse's internal.ui.SelectedPreviewActivity: pages through the given selection, starting at mPreviousPos.
package com.zhihu.matisse.internal.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

/**
 * Reads the Item list under "state_selection" and pages through it full screen, starting at
 * "mPreviousPos"; a tap on an image closes the activity.
 */
public class SelectedPreviewActivity extends Activity {
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /** The engine given to the last Matisse chain; without one the file is decoded directly. */
    public static ImageEngine imageEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE);
        bundle.setClassLoader(Item.class.getClassLoader());
        List<Item> items = bundle.getParcelableArrayList("state_selection");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(SelectedPreviewActivity.this);
                String path = items.get(position).path;
                if (imageEngine != null) imageEngine.loadImage(SelectedPreviewActivity.this, image, path);
                else image.setImageBitmap(BitmapFactory.decodeFile(path));
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Unlike Matisse's preview, no check box or original toggle is shown and no result is set.
        pager.setCurrentItem(bundle.getInt("mPreviousPos"));
        setContentView(pager);
    }
}
