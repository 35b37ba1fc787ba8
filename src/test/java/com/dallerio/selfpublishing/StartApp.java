/*
 * Launches MainActivity with a launcher Intent under native graphics and waits about two seconds
 * for server replies. It then prints every visible non-empty text of the first screen,
 * depth-first, and renders the decor view into a PNG file.
 */
package com.dallerio.selfpublishing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.selfpublishing.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: launches MainActivity as the launcher does, against the server
 * stand-in, prints the texts that the first screen shows and saves the screen as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends TestBase {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Twenty rounds of a 100 ms sleep followed by idle() give background replies about two
        // seconds to reach the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== first screen ==");
        print(screen);
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw() write
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath() + " ==");
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree; empty texts print
     * nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
