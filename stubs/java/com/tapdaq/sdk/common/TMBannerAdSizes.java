// Stand-in for the Tapdaq ad SDK's banner sizes (see com.tapdaq.sdk.Tapdaq).
package com.tapdaq.sdk.common;

public enum TMBannerAdSizes {
    STANDARD
}
