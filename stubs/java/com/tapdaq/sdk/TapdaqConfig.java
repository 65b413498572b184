// Stand-in for the Tapdaq ad SDK's configuration (see Tapdaq): it only holds the settings.
package com.tapdaq.sdk;

public class TapdaqConfig {
    private STATUS ageRestrictedUserStatus = STATUS.UNKNOWN;
    private boolean autoReloadAds;

    public void setAgeRestrictedUserStatus(STATUS status) {
        ageRestrictedUserStatus = status;
    }

    public void setAutoReloadAds(boolean autoReload) {
        autoReloadAds = autoReload;
    }
}
