// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (vendor jar, not served): a share platform and its parameters.
package cn.sharesdk.framework;

public abstract class Platform {

    public abstract String getName();

    public static class ShareParams {
        private String url;
        private String text;
        private String imageUrl;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
