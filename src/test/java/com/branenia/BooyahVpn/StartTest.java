/*
 * Checks the start screen: its banner holds one page view, the start button opens ConnectionAct
 * and finishes, and back finishes it too.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.StartAct;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void startShowsBannerOpensConnectionAndBackFinishes() {
        StartAct act = Robolectric.buildActivity(StartAct.class).setup().get();
        // One child, because the InfiniteBannerView under stubs shows only a single page.
        assertEquals(1, ((ViewGroup) act.findViewById(R.id.infinite_banner_0)).getChildCount());
        act.findViewById(R.id.btn_start).performClick();
        assertEquals(ConnectionAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        StartAct other = Robolectric.buildActivity(StartAct.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
