package com.dallerio.selfpublishing.util;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {

    /** 服务器地址：SOAP接口、图片、网页和IP查询都用它 */
    public static final String SERVER = System.getProperty("selfpublishing.server", "http://127.0.0.1:8003");

    /** 上传封面的目录 */
    public static final String APP_DIR_UPLOAD_COVER = Environment.getExternalStorageDirectory() + "/SelfPublishing/Cover";
}
