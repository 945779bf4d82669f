/*
 * Tests f by running each load on a fresh thread against a local HttpServer that serves a
 * generated 40x30 PNG, and counts requests to tell cache hits from downloads. load joins the
 * worker and idles the main looper before reading result. The handler reads status, delayMs and
 * body on each request, so a test changes them between loads to shape the responses.
 */
package com.qq.e.comm.plugin.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.qq.e.comm.plugin.util.y0;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** f run off the main thread, as its callers run it, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * JUnit builds a new instance for each test, so each test counts from zero.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private int status = 200;
    private long delayMs;
    private byte[] body;
    private ImageView view;
    /**
     * Object because success stores the g and failure stores the boxed error code, so tests cast
     * it or compare it with an int.
     */
    private Object result;

    private final c_2 listener = new c_2() {
        @Override
        public void a(String url, ImageView view, g loaded) {
            result = loaded;
        }

        @Override
        public void a(String url, int errorCode, Exception e) {
            result = errorCode;
        }
    };

    @Before
    public void setUp() throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        body = png.toByteArray();
        // Port 0 takes any free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                // delayMs is 0 unless a test sets it; a delay keeps a download in flight while
                // other tasks start.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The body is sent even with an error status, so a failed load comes from the status
            // alone.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        view = new ImageView(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A url that no earlier run has left in the disk cache. */
    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + "?" + System.nanoTime();
    }

    private Object load(String url, boolean preload) throws InterruptedException {
        Thread worker = new Thread(new f(url, view, listener, preload, false, null));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private Bitmap shown() {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadShowsTheDecodedBitmap() throws Exception {
        g loaded = (g) load(url("a.png"), false);
        // The view is not laid out, so p decodes at sample size 1 and the bitmap keeps the served
        // 40x30.
        assertEquals(40, loaded.bitmap.getWidth());
        assertEquals(30, loaded.bitmap.getHeight());
        // A fresh url is downloaded, so cached is false.
        assertFalse(loaded.cached);
        assertSame(loaded.bitmap, shown());
    }

    @Test
    public void preloadOnlyDownloads() throws Exception {
        g loaded = (g) load(url("b.png"), true);
        assertNull(loaded.bitmap);
        // The cache file holds the whole served body although nothing was decoded.
        assertEquals(body.length, loaded.file.length());
        assertNull(shown());
    }

    @Test
    public void cachedLoadsMakeNoSecondRequest() throws Exception {
        String url = url("c.png");
        // The preload puts the file on disk, the second load decodes that file, and the third gets
        // the very same Bitmap back; one request serves all three.
        load(url, true);
        g fromFile = (g) load(url, false);
        g fromMemory = (g) load(url, false);
        assertEquals(1, requests.get());
        assertTrue(fromFile.cached);
        assertTrue(fromMemory.cached);
        assertSame(fromFile.bitmap, fromMemory.bitmap);
    }

    @Test
    public void tasksStartedTogetherDownloadTheUrlOnce() throws Exception {
        // 300 ms keeps the first download running long enough that any other task that did not
        // wait for it would send a second request.
        delayMs = 300;
        String url = url("g.png");
        List<Thread> workers = new ArrayList<>();
        // Holding the memory cache lines the tasks up past waitForLock, so all of them go for the
        // url's lock together.
        synchronized (f.bitmapCache) {
            for (int i = 0; i < 8; i++) {
                Thread worker = new Thread(new f(url, view, listener, false, false, null));
                worker.start();
                workers.add(worker);
            }
            for (Thread worker : workers) {
                // BLOCKED means the worker is waiting to enter a monitor; the loop releases
                // f.bitmapCache only once all eight wait.
                while (worker.getState() != Thread.State.BLOCKED) {
                    Thread.sleep(1);
                }
            }
        }
        for (Thread worker : workers) {
            worker.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Eight tasks on one url, one request.
        assertEquals(1, requests.get());
    }

    @Test
    public void failuresReachTheListenerAndBrokenCacheFilesAreFetchedAgain() throws Exception {
        // Without this, Robolectric decodes any bytes into a bitmap, so the broken cache file
        // would pass as an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String broken = url("d.png");
        // Puts bytes that are not an image at the path y0 gives this url, so f finds a cache file
        // that fails to decode.
        Files.write(new File(y0.b(), y0.f(broken)).toPath(), "no image".getBytes());
        g refetched = (g) load(broken, false);
        assertEquals(1, requests.get());
        assertEquals(40, refetched.bitmap.getWidth());
        // One request and cached false show the broken file was replaced by a download.
        assertFalse(refetched.cached);

        status = 404;
        String missing = url("e.png");
        // The HTTP status reaches the listener as the error code.
        assertEquals(404, load(missing, false));
        // The download stub writes only after a 200, so a 404 leaves no cache file.
        assertFalse(new File(y0.b(), y0.f(missing)).exists());

        status = 200;
        body = "no image".getBytes();
        // A 200 whose body does not decode reaches the listener as error code 102.
        assertEquals(102, load(url("f.png"), false));
    }
}
