// Stand-in for the Tapdaq ad SDK's three-way flag (see Tapdaq).
package com.tapdaq.sdk;

public enum STATUS {
    TRUE, FALSE, UNKNOWN
}
