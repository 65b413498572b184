// Stand-in for the Tapdaq ad SDK's start-up listener (see com.tapdaq.sdk.Tapdaq); the app overrides nothing.
package com.tapdaq.sdk.listeners;

public class TMInitListener {
}
