/*
 * Runs once when the app process starts, before any activity. It prepares the shared-preferences
 * helper, sets up the global image loader with a disk cache, and then starts StartAppService.
 */
package com.dallerio.selfpublishing;

import android.app.Application;
import android.content.Intent;

import com.dallerio.selfpublishing.service.StartAppService;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 应用启动：本地存储、图片加载器，启动 StartAppService
 */
public class SelfPublishingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, so stored values can be read by everything started later in this method,
        // including the service.
        SharedPreferencesUtils.init(this);
        // The ImageLoader singleton must be initialised before any displayImage call, such as
        // those in the list adapters. UnlimitedDiskCache never removes cached files by size.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, "SelfPublishing/ImageLoader/Cache")))
                .build());
        startService(new Intent(this, StartAppService.class));
    }
}
