// Stand-in for the Tapdaq ad SDK's banner view (see Tapdaq): once loaded on an initialised SDK it
// shows a plain text in place of the ad.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends TextView {
    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is never called here, while the SDK reports load results to it.
     */
    public void load(Activity activity, String placement, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.getInstance().load(activity, "banner " + placement);
        if (Tapdaq.getInstance().isReady(activity, "banner " + placement)) {
            setText("Ad: banner " + placement);
        }
    }
}
