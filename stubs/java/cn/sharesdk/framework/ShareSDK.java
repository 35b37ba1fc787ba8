// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (vendor jar, not served): no share platform is set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
