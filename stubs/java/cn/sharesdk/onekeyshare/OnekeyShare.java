// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (vendor source module, not served): there is no
// share platform here, so the content set is not kept and show() tells the user that nothing can be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void show(Context context) {
        Toast.makeText(context, "没有可用的分享平台", Toast.LENGTH_SHORT).show();
    }
}
