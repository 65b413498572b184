/*
 * Moves the intro pager forward on a tap, or ends the intro when no slide is left.
 */
package app.settings;

import android.view.View;

import io.wapp.waupdater.ui.Intro;

public final class IntroNextListener implements View.OnClickListener {
    public final Intro intro;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intro intro = this.intro;
        int currentPageNumber = intro.getCurrentPageNumber();
        // With three slide layouts, a page number of 2 selects item 2, while 3 calls
        // markLaunchedAndGoHome.
        if (currentPageNumber < intro.slideLayouts.length) {
            intro.viewPager.setCurrentItem(currentPageNumber);
        } else {
            intro.markLaunchedAndGoHome();
        }
    }

    public IntroNextListener(Intro intro) {
        this.intro = intro;
    }
}
