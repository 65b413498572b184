/*
 * Runs the first-launch walkthrough, or skips it when an earlier run has already finished it. On a
 * first launch it shows three slide layouts in a ViewPager, with a row of dot indicators under
 * them and skip and next buttons. `slideLayouts` is shared state: the adapter, the dot builder and
 * the page listener all size themselves from it. Each page change rebuilds the dots and relabels
 * the buttons. Skipping or finishing stores `IsFirstTimeLaunch` as false through the
 * `IntroPreferences` editor and moves on to `Home`.
 */
package io.wapp.waupdater.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.settings.IntroNextListener;

import app.update.IntroPreferences;

import io.wapp.waupdater.R;

public class Intro extends AppCompatActivity {
    public IntroPreferences preferences;
    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public int[] slideLayouts;
    public TextView skipButton;
    public TextView nextButton;
    public IntroPagerAdapter pagerAdapter;

    /**
     * Making content View in Full Screen
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new IntroPreferences(this);
        // The flag defaults to true when it has never been written, so a fresh install sees the
        // slides. Once `markLaunchedAndGoHome` has committed false, later launches jump straight
        // to `Home`.
        if (!preferences.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            markLaunchedAndGoHome();
            finish();
        }

        // Together with the transparent status bar set below, these flags let the slide content
        // draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (TextView) findViewById(R.id.btn_skip);
        nextButton = (TextView) findViewById(R.id.btn_next);
        // The array order is the slide order. Its length sets the page count, the number of dots
        // and which index counts as the last page.
        slideLayouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2,
                R.layout.welcome_slide3};
        // This must run after `slideLayouts` and `dotsLayout` are assigned, because `setupDots`
        // reads both.
        setupDots(DEFAULT_INDEX);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markLaunchedAndGoHome();
            }
        });

        // The next button's behaviour lives in `IntroNextListener`, which is handed this activity.
        nextButton.setOnClickListener(new IntroNextListener(this));

    }

    public final void markLaunchedAndGoHome() {
        preferences.editor.putBoolean("IsFirstTimeLaunch", false);
        // `commit` writes synchronously, so the flag is stored before `Home` starts.
        preferences.editor.commit();
        startActivity(new Intent(this, Home.class));
        finish();
    }

    /**
     * Clears the indicator row and creates one bullet per slide. Every dot gets
     * `inactiveColor[currentPage]`, then the selected dot is recoloured with
     * `activeColor[currentPage]`. Both colour arrays are therefore indexed by page and need at
     * least one entry per slide. For example, on page 1 of 3, dots 0 and 2 take `inactive[1]` and
     * dot 1 takes `active[1]`.
     */
    public final void setupDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int[] activeColor = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColor = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColor[currentPage]);
    }

    /**
     * Converts the pager's zero-based index to a one-based page number, so item 2 gives 3.
     */
    public final int getCurrentPageNumber() {
        return viewPager.getCurrentItem() + 1;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setupDots(position);
            // With three slides, position 2 is the last one: the next button reads "start" and
            // skip is hidden. Any other position restores both.
            if (position == slideLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class IntroPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched again on every call rather than cached once.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot set to false and then adding the view explicitly lets
            // the same view object be returned as the page key. `isViewFromObject` relies on that
            // identity check.
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view object that `instantiateItem` returned for this page.
            container.removeView((View) object);
        }

    }

}
