/*
 * Launches the app at its guide screen under Robolectric on a 360x640dp xhdpi screen, lets ten
 * seconds of app time pass while following each screen the current one starts, then prints the
 * final screen's class and visible texts and writes its drawing to target/screen.png.
 */
package com.cynetra.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cynetra.app.view.activity.GuideOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command's launcher: opens the app from its launcher as a phone would and shows its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppDriver.start(GuideOneActivity.class, launcher);
        // Advancing one second a step lets each newly started screen run its own timers, so a
        // chain of delayed hand-offs ends on the last screen started.
        for (int second = 0; second < 10; second++) {
            AppDriver.run(1000);
            Activity next = AppDriver.follow(screen);
            if (next != null) {
                screen = next;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(root)) {
            System.out.println("  " + text);
        }
        // NATIVE graphics mode is what makes this draw produce real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
