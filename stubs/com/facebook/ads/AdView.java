// Stand-in for the ad network's banner view (an ad service, not rebuilt): an empty view that
// loads and shows no ad, so that the screens that hold a banner run.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
