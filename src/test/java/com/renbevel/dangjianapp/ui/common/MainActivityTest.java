/*
 * Robolectric test of the main screen's bottom tabs. The activity starts with the fragment tagged
 * "0" visible, and each further radio button shows the fragment tagged with its position while "0"
 * is hidden.
 */
package com.renbevel.dangjianapp.ui.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnNewsAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isVisible());

        // The tabs after the first, in order, so tabs[i] maps to fragment tag i + 1; rb_msg, for
        // instance, is tag "4".
        int[] tabs = {R.id.rb_study, R.id.rb_act, R.id.rb_moment, R.id.rb_msg};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) activity.findViewById(tabs[i])).performClick();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1)));
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1)).isVisible());
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        }
    }
}
