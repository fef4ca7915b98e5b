/*
 * Shows a list of picture URIs full-screen in a ViewPager laid over the rest of the page. show
 * stores the list and installs a fresh adapter. Each page the pager creates is a new ImageView
 * that hands its URI to the configured Loader, and the LoadCallback puts the placeholder, result
 * or error image into that view. A tap on a page, the back key or handleBackPressed hides the
 * viewer and drops the adapter. The loader must be set before show, because page creation calls it
 * without a check.
 */
package com.renbevel.dangjianapp.ui.moments.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen picture viewer laid over the page: swipe between pictures, tap or back closes it,
 * long press goes to the OnPictureLongPressListener.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private List<Uri> urlList;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Clickable so touches on the black background stop here instead of reaching views
        // beneath; focusable in touch mode so requestFocus in show can bring it the back key.
        setFocusableInTouchMode(true);
        setClickable(true);
        // The high elevation draws the viewer above sibling views that have their own elevation.
        ViewCompat.setElevation(this, 1000);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        this.errorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** Opens at the picture clickedImage, whose key in imageGroupList is its position in urlList. */
    public void show(ImageView clickedImage, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        this.urlList = urlList;
        // The slot of clickedImage holds its position in urlList as the key. Example: keys {0, 2,
        // 5} with the clicked view under key 5 give slot 2 and page 5; a view not in the array
        // gives -1, and the viewer opens at page 0.
        int index = imageGroupList.indexOfValue(clickedImage);
        // A new adapter makes the pager rebuild its pages for this list; false jumps to the page
        // without the scroll animation.
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(index < 0 ? 0 : imageGroupList.keyAt(index), false);
        setVisibility(VISIBLE);
        requestFocus();
    }

    /** Closes the viewer if it is open; false when there was nothing to close. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        // With no adapter the pager drops its page views through destroyItem.
        pager.setAdapter(null);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only when it closed the viewer; otherwise, and for every other key, the
        // default handling runs.
        return (keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed()) || super.onKeyUp(keyCode, event);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            iv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed even with no listener, so no click follows it and
                    // the viewer stays open.
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(iv, urlList.get(position), position);
                    }
                    return true;
                }
            });
            container.addView(iv);
            loader.load(getContext(), urlList.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    iv.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    iv.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The loader's error drawable comes first, then errorImageRes; with neither,
                    // the placeholder from onLoadStarted stays.
                    if (errorDrawable != null) {
                        iv.setImageDrawable(errorDrawable);
                    } else if (errorImageRes != 0) {
                        iv.setImageResource(errorImageRes);
                    }
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
