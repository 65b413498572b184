/*
 * Tests the three-slide first-run intro. The next button walks the pages and turns into Start on
 * the last one, where skip is hidden. Both Start and skip store IsFirstTimeLaunch as false and
 * open Home.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run intro. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private boolean firstTimeLaunch() {
        // An absent key reads as true, which is the state before the intro has ever been finished.
        return context.getSharedPreferences("snow-intro-slider", 0).getBoolean("IsFirstTimeLaunch", true);
    }

    @Test
    public void nextWalksTheSlidesAndStartOpensHomeOnce() {
        Intro intro = Robolectric.setupActivity(Intro.class);
        assertEquals(3, intro.dotsLayout.getChildCount());
        assertTrue(intro.viewPager.getChildCount() > 0);
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        // Two clicks from page 0 reach the last page, index 2.
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals("Start", intro.nextButton.getText().toString());
        assertEquals(View.GONE, intro.skipButton.getVisibility());
        // Moving back restores the label and the skip button, so the button state follows the
        // page, not the click count.
        intro.viewPager.setCurrentItem(1);
        assertEquals("Next", intro.nextButton.getText().toString());
        assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
        intro.viewPager.setCurrentItem(2);
        // Reaching the last page stores nothing by itself; only pressing Start does.
        assertTrue(firstTimeLaunch());
        intro.nextButton.performClick();
        assertFalse(firstTimeLaunch());
        assertEquals(Home.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        Intro again = Robolectric.setupActivity(Intro.class);
        // With the flag stored, a new Intro skips its slides and forwards to Home at once.
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipStoresTheFlagAndOpensHome() {
        Intro intro = Robolectric.setupActivity(Intro.class);
        intro.skipButton.performClick();
        assertFalse(firstTimeLaunch());
        assertEquals(Home.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
