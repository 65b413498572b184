// Stand-in for the Tapdaq ad SDK, which no registry serves: a placement is ready only after it was
// loaded on an initialised SDK, and showing it uses it up and shows a toast in place of the ad.
// Consent flags are kept in the app's "tapdaq" preferences.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();
    private final TapdaqConfig config = new TapdaqConfig();
    // Loaded placements of each app; an app that is not initialised has no entry.
    private final Map<Context, Set<String>> ready = new WeakHashMap<>();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public TapdaqConfig config() {
        return config;
    }

    /**
     * appId, clientKey and config are ignored here, and the listener is never told anything. The
     * SDK reports start-up success or failure to it.
     */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config,
                           TMInitListener listener) {
        ready.putIfAbsent(activity.getApplicationContext(), new HashSet<>());
    }

    void load(Context context, String key) {
        Set<String> loaded = ready.get(context.getApplicationContext());
        if (loaded != null) {
            loaded.add(key);
        }
    }

    boolean isReady(Context context, String key) {
        Set<String> loaded = ready.get(context.getApplicationContext());
        return loaded != null && loaded.contains(key);
    }

    private void show(Activity activity, String key) {
        if (isReady(activity, key)) {
            ready.get(activity.getApplicationContext()).remove(key);
            Toast.makeText(activity, "Ad: " + key, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loading is instant here and the listener is never called. The SDK loads over the network and
     * reports success or failure to the listener.
     */
    public void loadInterstitial(Activity activity, String placement, TMAdListener listener) {
        load(activity, "interstitial " + placement);
    }

    public void loadVideo(Activity activity, String placement, TMAdListener listener) {
        load(activity, "video " + placement);
    }

    public boolean isInterstitialReady(Activity activity, String placement) {
        return isReady(activity, "interstitial " + placement);
    }

    public boolean isVideoReady(Activity activity, String placement) {
        return isReady(activity, "video " + placement);
    }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
        show(activity, "interstitial " + placement);
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
        show(activity, "video " + placement);
    }

    public void setConsentGiven(Context context, STATUS status) {
        context.getSharedPreferences("tapdaq", Context.MODE_PRIVATE).edit().putString("consent", status.name()).apply();
    }

    public void setUserSubjectToGDPR(Context context, STATUS status) {
        context.getSharedPreferences("tapdaq", Context.MODE_PRIVATE).edit().putString("gdpr", status.name()).apply();
    }
}
