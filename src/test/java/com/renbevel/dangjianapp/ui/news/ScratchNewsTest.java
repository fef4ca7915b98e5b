package com.renbevel.dangjianapp.ui.news;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.ui.news.fragment.NewsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScratchNewsTest {
    static void dump(View v, StringBuilder b) {
        if (v instanceof TextView && v.isShown()) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b);
    }
    static String dump(View v) { StringBuilder b = new StringBuilder(); dump(v, b); return b.toString(); }
    static void idle(long ms) throws Exception { long e = System.currentTimeMillis() + ms; TestSupport.waitFor(() -> System.currentTimeMillis() > e); }

    @Test
    public void explore() throws Exception {
        TestSupport.server(new String(Files.readAllBytes(Paths.get("stubs/data/sample.json")), "UTF-8"));
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity a = c.setup().get();
        NewsFragment f = NewsFragment.newInstance();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle(3000);
        System.out.println("TABS0: " + dump(f.getView()));
        ViewPager vp = f.getView().findViewById(R.id.viewpager);
        for (int i : new int[]{3, 4, 12, 13}) {
            vp.setCurrentItem(i, false);
            idle(2500);
            System.out.println("TAB" + i + ": " + dump(f.getView()));
        }
        MessageEvent ev = new MessageEvent(); ev.setWhat(4);
        EventBus.getDefault().post(ev);
        idle(3000);
        System.out.println("RELOAD: " + vp.getCurrentItem() + dump(f.getView()));
        c.pause().stop().destroy();
    }
}
