/*
 * Starts the app through AppHost under Robolectric, with native graphics on a 360x640dp xhdpi
 * screen. It draws the shown activity's whole window into a bitmap and writes it as a PNG at the
 * app.screenshot path, or target/screenshot.png by default. It then prints the backend.url
 * property, the shown activity's class and where the file went.
 */
package com.dev.cccmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a *Test class: surefire skips it; {@link AppLauncher} runs it. Starts the manifest's launcher activity and follows it to the next screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity a = AppHost.launch();
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi (2 px per dp), a full-screen
        // window is 720x1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
        // FileOutputStream can't create missing folders, so the parent directory is made first.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("backend stand-in at " + System.getProperty("backend.url") + "; shown: " + a.getClass().getName() + ", screenshot " + out.getAbsolutePath());
    }
}
