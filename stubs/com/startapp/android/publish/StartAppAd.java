// Stand-in for the StartApp ad SDK's ads (an ad service, not rebuilt here): no splash and no ad
// ever shows.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume() {
    }
}
