/*
 * Full-screen dialog fragment that pages through picture URLs. Settings travel in the arguments
 * Bundle: Builder stores sizes and colours, addImages adds the resolved URL list, and onCreateView
 * reads both to build a ViewPager of ZoomImageViews plus a bottom "n/N" TextView kept in step by a
 * page listener. Each ZoomImageView loads its URL with Glide, handles its own zoom, pan and tap
 * gestures, and keeps the pager from taking touches while zoomed. addImages must be called on a
 * built fragment, since it writes into the arguments that build set.
 */
package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;

import java.util.ArrayList;

/**
 * A full-screen viewer of pictures: swipe between them, pinch or double-tap to zoom, tap to
 * close. A "n/N" line at the bottom tells which picture is shown.
 */
public class ZoomPhotoView extends DialogFragment {
    /**
     * Keys of the arguments Bundle; Builder and addImages write them, onCreateView reads them.
     */
    private static final String SIZE = "size", BAC_COLOR = "bacColor", COLOR = "color", CURRENT = "current", URLS = "urls";

    /** Starts a viewer whose "n/N" text is textSize sp. */
    public static Builder size(int textSize) {
        return new Builder().put(SIZE, textSize);
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        private Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        /** Background colour. */
        public Builder bacColor(int color) {
            return put(BAC_COLOR, color);
        }

        /** Colour of the "n/N" text. */
        public Builder color(int color) {
            return put(COLOR, color);
        }

        /** Index of the picture shown first. */
        public Builder current(int current) {
            return put(CURRENT, current);
        }

        public ZoomPhotoView build() {
            ZoomPhotoView view = new ZoomPhotoView();
            view.setArguments(args);
            return view;
        }
    }

    /**
     * The pictures to show, each from its thumbNail (else videoPath); a relative path is taken
     * from the file server.
     */
    public void addImages(ArrayList<PicVideoBean> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (PicVideoBean bean : images) {
            String path = TextUtils.isEmpty(bean.getThumbNail()) ? bean.getVideoPath() : bean.getThumbNail();
            // Paths starting with "http" (https included) are used as given; any other value gets
            // the file server's base address in front.
            urls.add(path != null && path.startsWith("http") ? path : ServerURLProvider.CHANNELNEWS_FILE_SERVER + path);
        }
        getArguments().putStringArrayList(URLS, urls);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and a black full-screen theme, so the dialog covers the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without addImages the list is empty and the pager has no pages.
        final ArrayList<String> urls = args.getStringArrayList(URLS) != null ? args.getStringArrayList(URLS) : new ArrayList<String>();
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // Bundle.getInt gives 0 for a key never set, so an unset bacColor or color is fully
        // transparent.
        root.setBackgroundColor(args.getInt(BAC_COLOR));

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ZoomImageView imageView = new ZoomImageView(container.getContext());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide.with this fragment ties each load to the fragment's lifecycle.
                Glide.with(ZoomPhotoView.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);

        final TextView indicator = new TextView(context);
        indicator.setTextSize(args.getInt(SIZE));
        indicator.setTextColor(args.getInt(COLOR));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the start index into the list: current 7 with 3 URLs opens the third picture and
        // shows "3/3"; an empty list gives min(..., -1) and then max 0, so index 0 with blank
        // text.
        int current = Math.max(0, Math.min(args.getInt(CURRENT), urls.size() - 1));
        pager.setCurrentItem(current);
        // Setting the page that is already current, such as page 0, fires no onPageSelected, so
        // the first text is set here.
        indicator.setText(urls.isEmpty() ? "" : (current + 1) + "/" + urls.size());
        return root;
    }

    /**
     * Shows its picture fitted to the view; pinch zooms up to 4 times, double tap toggles 2 times,
     * a drag moves a zoomed picture, a single tap closes the viewer.
     */
    private class ZoomImageView extends AppCompatImageView {
        /**
         * mBase fits the drawable into the view, mZoom holds the user's zoom and pan in view
         * coordinates, and mShown is their product passed to setImageMatrix.
         */
        private final Matrix mBase = new Matrix(), mZoom = new Matrix(), mShown = new Matrix();
        private float mScale = 1f;
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // A pinch multiplies the current factor by this frame's change, around the
                    // fingers' centre.
                    zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    dismiss();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap goes to 2 from the fitted size and back to 1 from any zoom,
                    // centred on the tap.
                    zoomTo(mScale > 1f ? 1f : 2f, e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    mZoom.postTranslate(-distanceX, -distanceY);
                    apply();
                    return true;
                }
            });
        }

        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            // Glide delivers both placeholder and result through setImageDrawable, so each new
            // picture is refitted and the zoom reset.
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        private void fit() {
            Drawable d = getDrawable();
            // Waits until there is a drawable with a real size and the view has been measured;
            // onSizeChanged retries after layout.
            if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
                return;
            }
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            mZoom.reset();
            mScale = 1f;
            apply();
        }

        private void zoomTo(float scale, float x, float y) {
            scale = Math.max(1f, Math.min(4f, scale));
            // Scaling by the ratio of new to old factor leaves mZoom at the new total. Example:
            // factor 2 and a pinch asking 6 clamp to 4, so the post-scale is 2.
            mZoom.postScale(scale / mScale, scale / mScale, x, y);
            mScale = scale;
            apply();
        }

        /** Shows base then zoom, keeping the picture centred or its edges at the view's edges. */
        private void apply() {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            mShown.set(mBase);
            mShown.postConcat(mZoom);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mShown.mapRect(rect);
            // Narrower than the view, the picture is centred; wider, it moves the least amount
            // that leaves no gap at an edge. Example: in a view 1000 wide, a picture spanning
            // 100..1600 moves by -100 to 0..1500, and one spanning -700..800 moves by 200 to
            // -500..1000.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.max(Math.min(0, -rect.left), getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.max(Math.min(0, -rect.top), getHeight() - rect.bottom);
            // The shift also goes into mZoom, so the next gesture starts from the corrected place.
            mZoom.postTranslate(dx, dy);
            mShown.postTranslate(dx, dy);
            setImageMatrix(mShown);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            // While zoomed, or with two fingers down, the pager may not intercept, so drags pan
            // the picture; at 1x a one-finger swipe can still turn the page. Returning true keeps
            // the rest of each gesture coming here.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
            return true;
        }
    }
}
