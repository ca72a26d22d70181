// Stand-in for the ad network's banner sizes (an ad service, not rebuilt): only the size the app
// asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
