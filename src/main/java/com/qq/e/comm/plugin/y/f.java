package com.qq.e.comm.plugin.y;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.qq.e.comm.plugin.i0.v;
import com.qq.e.comm.plugin.n0.j;
import com.qq.e.comm.plugin.o.d;
import com.qq.e.comm.plugin.util.l0;
import com.qq.e.comm.plugin.util.p;
import com.qq.e.comm.plugin.util.y0;
import com.zy.mntgd.mi.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads one url into an ImageView, or only downloads it when preload is set. run() can block on
 * lock waits and on the file fetch, so it belongs off the main thread.
 */
public final class f implements Runnable {
	
	/**
	 * Holds one lock object per url while a fetch runs. The entry is removed when the fetch ends,
	 * so its presence means a download is in progress.
	 */
	public final static ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();
	
	public final static com.qq.e.comm.plugin.o.c_2 requestOptions = new com.qq.e.comm.plugin.o.c_2.b_2().a(false).a(10000).b(10000).a();
	public final String url;
	public final WeakReference<ImageView> viewRef;
	public final c_2 listener;
	public final File cacheFile;
	//是否预加载，预加载只下载图片，不解码
	public final boolean preload;
	//是否在调用者的线程触发listener的回调，否则在主线程触发回调
	public final boolean runOnCaller;

	/**
	 * The placeholder is set right away on the constructing thread, before the view is kept only
	 * weakly.
	 */
	public f(String url, ImageView view, c_2 listener, boolean preload, boolean runOnCaller, 
			Bitmap placeHolder) {
		this.url = url;
		showBitmap(view, placeHolder);
		viewRef = new WeakReference<>(view);
		this.listener = listener;
		// The file name comes from the url alone, so every task for the same url shares one cache
		// file.
		this.cacheFile = new File(y0.b(), y0.f(url));
		this.preload = preload;
		this.runOnCaller = runOnCaller;
	}

	/**
	 * At most 5 entries. The soft references let the VM reclaim bitmaps, so a hit can still yield
	 * null.
	 */
	public static final LruCache<String, SoftReference<Bitmap>> bitmapCache = new LruCache<>(5);
	
	@Override
	public void run() {
		// If another task is fetching this url, this waits up to 5 s so the finished file can be
		// read from cacheFile below.
		waitForLock();
		// View可回收，不影响显示，Bitmap与View绑定了尺寸，回收意味着尺寸修改，则要重新解码
		if (!preload) {
			// The memory cache is skipped for preload because preload never decodes.
			Bitmap bitmap = getCachedBitmap();
			if (bitmap != null) {
				deliver(new e(bitmap), true);
				return;
			}
		}

		// load(true) returns false only when the cached file fails to decode. That file is deleted
		// and downloaded again below.
		if (cacheFile.exists() && load(true)) {
			return;
		}
		//一个url在同一时间只容许一个线程触发图片的下载，其他的任务我们在同步块中等待。
		Object lock = locks.computeIfAbsent(url, k -> new Object());

		synchronized (lock) {

			// A lock that is no longer the url's entry belongs to a fetch that has ended, and a new
			// fetch may hold the new entry: start over, so the file is read again and one download
			// runs at a time.
			if (locks.get(url) != lock) {
				run();
				return;
			}
			try {
				fetchFile();
				load(false);
			} catch (d e) {
				notifyFailure(e.a(), e);
			} finally {
				// Removed in finally, so a failed fetch leaves no stale entry. notifyAll wakes
				// tasks parked in waitForLock.
				locks.remove(url);
				lock.notifyAll();
			}
		}
	}

	private Bitmap getCachedBitmap() {
		String key = cacheKey();
		SoftReference<Bitmap> ref = bitmapCache.get(key);
		Bitmap cached = ref != null ? ref.get() : null;
		if (cached == null || cached.isRecycled()) {
			bitmapCache.remove(key);
			cached = null;
		}
		return cached;
	}

	/**
	 * The key holds the two size values for the view, because the decoded bitmap is sized for it.
	 * For example, url "u" with values 200 and 100 gives "u_200_100".
	 */
	private String cacheKey() {
		p.a_2 size = p.a(viewRef.get(), 0, 0);
		return url + "_" + size.b() + "_" + size.a();
	}

	private void waitForLock() {
		Object lock = locks.get(url);
		if (lock != null) {
			synchronized (lock) {
				// Re-read under the lock, since the owner may have removed the entry, or a new
				// fetch replaced it, after the first get.
				Object lockAgain = locks.get(url);
				if (lockAgain == lock) {
					try {
						// The wait is bounded at 5000 ms, so a missed notify cannot block forever.
						lockAgain.wait(5000);
					} catch (InterruptedException e) {

					}
				}
			}
		}
	}

	private void fetchFile() throws d {
		com.qq.e.comm.plugin.o.j.f req = new com.qq.e.comm.plugin.o.j.f(url, cacheFile, 1, requestOptions);
		v.a(1402201, null, preload ? 1 : 0);
		if (!req.d()) {
			com.qq.e.comm.plugin.i0.f params = new com.qq.e.comm.plugin.i0.f();
			params.a("rs", url);
			v.b(1402202, null, req.b(), params);
			throw new d(req.b(), req.a());
		}
	}

	/**
	 * Returns false only when a cached file fails to decode. Every other outcome, including
	 * errors, has already gone to the listener.
	 */
	private boolean load(boolean fromCacheFile) {
		if (preload) {
			deliver(new e(), fromCacheFile);
		} else {
			try {
				e data = decode();
				if (data != null) {
					deliver(data, fromCacheFile);
				} else {
					//读取缓存失败的情况下再去下载
					if (fromCacheFile) {
						cacheFile.delete();
						return false;
					}
					// Codes used here are 102 for a decode failure and 101 for OutOfMemoryError.
					notifyFailure(102, new Exception("DecodeFailed"));
				}
			} catch (OutOfMemoryError e) {
				notifyFailure(101, new Exception(e));
			} catch (Exception e) {
				notifyFailure(102, new Exception("DecodeFailed"));
			}
		}
		return true;
	}

	/**
	 * The Movie result is tried first. Only if it is null is the file decoded as a Bitmap, and
	 * only Bitmaps enter bitmapCache.
	 */
	private e decode() throws OutOfMemoryError {
		e imageData = null;
		Movie movie = p.a(cacheFile);
		if (movie != null) {
			imageData = new e(movie);
		} else {
			Bitmap bitmap = p.a(cacheFile, viewRef.get());
			if (bitmap != null) {
				bitmapCache.put(cacheKey(), new SoftReference<>(bitmap));
				imageData = new e(bitmap);
			}
		}
		return imageData;
	}
	
	/**
	 * When runOnCaller is false or listener is null, the view update and the callback go through
	 * l0.a. Otherwise only the listener is called, on this thread, and the view is left untouched.
	 */
	private void deliver(final e data, final boolean cached) {
		if (!runOnCaller || listener == null) {
			l0.a(new Runnable() {
				@Override
				public void run() {
					ImageView view = viewRef.get();
					showResult(view, data);
					if (listener != null) {
						listener.a(url, view, buildRequest(data, cached));
					}
				}
			});
		} else {
			ImageView view = viewRef.get();
			listener.a(url, view, buildRequest(data, cached));
		}
	}

	private g buildRequest(e data, boolean cached) {
		return new g.b_2().a(data.b()).a(data.a()).a(cached).a(cacheFile).a();
	}

	private void notifyFailure(final int errCode, final Exception e) {
		if (!runOnCaller || listener == null) {
			l0.a(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.a(url, errCode, e);
					}
				}
			});
		} else {
			listener.a(url, errCode, e);
		}
	}

	/**
	 * The tag records the url the view last showed. The placeholder is skipped if it already holds
	 * this url.
	 */
	private void showBitmap(ImageView view, Bitmap bitmap) {
		if (view != null) {
			Object reuseFlag = view.getTag(R.xml.gdt_file_path);
			if (reuseFlag == null || !reuseFlag.equals(url)) {
				view.setImageBitmap(bitmap);
				view.setTag(R.xml.gdt_file_path, url);
			}
		}
	}

	private void showResult(ImageView view, e data) {
		if (view != null) {
			if (data.c() && view instanceof j) {
				((j) view).a(data.b());
			} else if (data.a() != null) {
				// Set only if the tag still holds this url. A view rebound to another url
				// meanwhile keeps its image.
				Object reuseFlag = view.getTag(R.xml.gdt_file_path);
				if (reuseFlag != null && reuseFlag.equals(url)) {
					view.setImageBitmap(data.a());
				}
			}
		}
	}
}
