// Stand-in for ShareSDK OnekeyShare's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (vendor source module, not served).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
