/*
 * Runs one load of the url from the url system property through f, on its own thread as f's
 * callers do, and prints what the listener gets. The worker is joined before the main looper is
 * idled, so anything f posted to the main looper runs before the method returns.
 */
package com.qq.e.comm.plugin.y;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Loads one image with f on a worker thread and prints what its listener gets. Run it with:
 * mvn -q test -Dtest=ImageLoadExample -Durl=http://127.0.0.1:8000/a.png [-Dpreload=true]
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadExample {

    @Test
    public void run() throws InterruptedException {
        // Sends android.util.Log output to the console next to the printed results.
        ShadowLog.stream = System.out;
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        c_2 listener = new c_2() {
            @Override
            public void a(String url, ImageView view, g result) {
                // A preload leaves both bitmap and movie null, which the last branch reports.
                String image = result.bitmap != null
                        ? "bitmap " + result.bitmap.getWidth() + "x" + result.bitmap.getHeight()
                        : result.movie != null ? "movie" : "no image (preload)";
                System.out.println(url + ": " + image + ", from cache: " + result.cached + ", file: " + result.file);
            }

            @Override
            public void a(String url, int errorCode, Exception e) {
                System.out.println(url + ": failed with code " + errorCode + ": " + e.getMessage());
            }
        };
        // Boolean.getBoolean is true only when the property reads true, so leaving -Dpreload off
        // makes a full load; leaving -Durl off passes a null url.
        Thread worker = new Thread(new f(System.getProperty("url"), view, listener,
                Boolean.getBoolean("preload"), false, null));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
