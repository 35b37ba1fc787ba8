/*
 * Robolectric tests of app start-up, image upload and the main screen. The first test grants
 * storage, waits for MainActivity to put a file in the image cache, starts StartAppService, and
 * then polls until the service has stored the server IP and removed that file. Each wait combines
 * Thread.sleep with idle, because the work runs off the test thread and posts back to the main
 * looper. The upload test sends the same bytes twice, with the stub's upload method answering
 * normally and then not answering, and then fetches the stored image back from the server.
 */
package com.dallerio.selfpublishing;

import android.Manifest;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;

import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.StartAppService;
import com.dallerio.selfpublishing.service.UploadImageTask;
import com.dallerio.selfpublishing.ui.MainActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends TestBase {

    @Test
    public void startServiceMakesFoldersStoresIpAndClearsImageCache() throws Exception {
        // a fresh start on a device whose external storage may be written
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without this grant and a mounted state, nothing can be written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Shut down so that the onCreate call below can initialise the loader again.
        ImageLoader.getInstance().destroy();
        RuntimeEnvironment.getApplication().onCreate();
        File folder = new File(Environment.getExternalStorageDirectory() + "/SelfPublishing/ImageLoader/Cache");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls for at most 100 × 50 ms = 5 s, until the cache folder exists and holds at least
        // one file.
        for (int i = 0; i < 100 && !(folder.isDirectory() && folder.list().length > 0); i++) {
            Thread.sleep(50);
            idle();
        }
        // This file is kept so that its deletion by the service can be observed.
        File cache = folder.listFiles()[0];
        Robolectric.buildService(StartAppService.class).create();
        // Waits until NetIP is stored and the cached file is gone; if 5 s pass first, the
        // assertions below fail.
        for (int i = 0; i < 100 && (SharedPreferencesUtils.getShareData("NetIP").isEmpty() || cache.exists()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(new File(Constants.APP_DIR_UPLOAD_COVER).isDirectory());
        assertEquals("127.0.0.1", SharedPreferencesUtils.getShareData("NetIP"));
        assertFalse(cache.exists());
    }

    @Test
    public void uploadedImageIsStoredAndServedBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(jpeg);
        UploadImageTask task = new UploadImageTask(activity);
        task.execute(out);
        idle();
        // Result of the first upload, whose content is the stored path that is joined to
        // Constants.SERVER further down.
        GeneralResult result = task.get();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The stub server gives no answer to UplodePic from here on, so the second upload reports
        // failure.
        noAnswer("UplodePic");
        // The same stream is reused, so failure comes only from the server side.
        new UploadImageTask(activity).execute(out);
        idle();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The bytes read back must equal those uploaded, byte for byte.
        try (InputStream in = new URL(Constants.SERVER + result.getContent()).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void mainActivityShowsFilledHomePageThenLoggedOutMePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // The banner's first child is the ViewPager that holds the pages.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());
        // Each home list and grid must have at least one item once loading has finished.
        for (int id : Arrays.asList(R.id.action_listView, R.id.original_gridView, R.id.crowd_funding_listView,
                R.id.publish_gridView, R.id.print_gridView)) {
            assertTrue(((AbsListView) activity.findViewById(id)).getAdapter().getCount() > 0);
        }
        activity.findViewById(R.id.me_page).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_layout).getVisibility());
        // After recreation the list is filled again, not left empty.
        controller.recreate();
        idle();
        assertTrue(((AbsListView) controller.get().findViewById(R.id.action_listView)).getAdapter().getCount() > 0);
    }
}
