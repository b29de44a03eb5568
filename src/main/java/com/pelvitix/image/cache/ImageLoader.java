/*
 * Loads bitmaps from ImageSource objects on a four-thread pool and keeps them in a memory LruCache
 * keyed by the source path. loadImage returns a cached bitmap at once or queues an ImageRequest.
 * dispatchRequests starts the newest pending requests on idle threads, and each worker decodes,
 * caches and posts its result to a ResultHandler. The handler calls finishRequest, which
 * dispatches more, and then notifies the listener. pendingRequests is guarded by its own monitor
 * and the cache by its own lock, and release tears it all down and clears the shared instance.
 */
package com.pelvitix.image.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.pelvitix.image.source.ImageSource;
import com.pelvitix.util.config.MemoryConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoader {

    private LruCache<String, Bitmap> memoryCache = null;

    private boolean released = false;

    /**
     * A fixed pool has a core size of 4, which dispatchRequests uses as the number of threads it
     * may fill.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(4);

    private ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();
    // Workers add and remove while the dispatcher reads and clears, so every call is synchronized.
    private List<ImageRequest> activeRequests = Collections.synchronizedList(new ArrayList<ImageRequest>());

    private boolean dispatching = false;
    /**
     * Because the oldest entry is dropped only when the size exceeds this before adding, the queue
     * can hold up to 21 requests: at 21 one is removed and one added, and at 20 one is simply
     * added.
     */
    private int maxPending = 20;

    /**
     * Records every key ever stored by putInMemory. Eviction does not remove entries from it.
     */
    private HashSet<String> loadedKeys;

    /**
     * Built eagerly. getInstance makes a new one after release sets this to null.
     */
    private static ImageLoader instance = new ImageLoader();

    public ImageLoader() {

        // The cache budget is in kilobytes: a quarter of the maximum heap, or a fifth under low
        // memory. A 256 MB heap gives 262144 KB, so 65536 KB, or 52428 KB when memory is low.
        int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemoryKb / 4;
        if(MemoryConfig.lowMemory){
            cacheSize = maxMemoryKb / 5;
        }
        try {
            memoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key,
                                                    Bitmap bitmap) {
                    // Reports each entry in kilobytes to match the budget. A 1000x1000 bitmap with
                    // 4000-byte rows counts as 3906. Anything under 1 KB counts as 0.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }
            };
            loadedKeys = new HashSet<String>();

        } catch (Exception e){
            e.printStackTrace();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private Bitmap getFromMemory(String key){
        Bitmap result = null;
        // Null or empty keys always miss.
        if(key==null||key.equalsIgnoreCase("")){
            return result;
        }
        if (memoryCache == null)
            return null;
        synchronized (memoryCache) {
            result = memoryCache.get(key);

            // Re-insert the hit so it counts as the most recently used entry.
            if (result != null){
                memoryCache.remove(key);
                memoryCache.put(key, result);
            }
        }
        return result;
    }

    /**
     * The key is resolved only to reject requests that have none. The request is stored without
     * its key.
     */
    private void enqueueRequest(ImageRequest request) {
        String key = request.getSource().getPath();
        if(key==null){
            key = request.queryPath();
            if(key==null){
                return;
            }
        }
        if (request == null || TextUtils.isEmpty(key)) return;
        synchronized (pendingRequests) {
            if (pendingRequests.size() > maxPending){
                pendingRequests.remove(0);
            }
            // Removing first, by image-id equality, moves a repeated request to the end, and
            // dispatch treats the end as newest.
            pendingRequests.remove(request);
            pendingRequests.add(request);
        }

        // A new dispatch starts only when no cycle is marked running. Otherwise finishRequest
        // carries the queue forward.
        if (!dispatching) {
            dispatchRequests();
        }
    }

    private void putInMemory(String key, Bitmap bitmap){
        if(key==null){
            return;
        }
        // The lookup also refreshes recency of an existing entry, and an existing entry is never
        // replaced.
        if (getFromMemory(key) == null) {
            if (bitmap != null && memoryCache != null)
                synchronized (memoryCache) {
                    memoryCache.put(key, bitmap);
                    loadedKeys.add(key);
                }
        }
    }

    /**
     * Runs on the handler's thread after a load ends. It removes the request, then either
     * dispatches more or clears dispatching when the queue is empty, so the next enqueue starts a
     * new cycle.
     */
    private void finishRequest(ImageRequest request)
    {
        String key = request.getSource().getPath();
        if(key==null){
            key = request.queryPath();
            if(key==null){
                return;
            }
        }
        if (request == null || TextUtils.isEmpty(key) || pendingRequests == null) return;
        synchronized (pendingRequests)
        {
            if (request != null) {
                pendingRequests.remove(request);
            }

            if (pendingRequests.size() > 0)
                dispatchRequests();
            else
                dispatching = false;
        }
    }

    /**
     * Returns the shared loader, building a new one if release cleared it.
     */
    public static ImageLoader getInstance(){
        if(instance==null){
            instance = new ImageLoader();
        }
        return instance;
    }

    private void startLoad(final ImageRequest request){
        // Skips a request already marked active. Equality is by image id, so a different request
        // for the same image is skipped too.
        if (!activeRequests.contains(request)) {
            try {
                // The no-argument Handler constructor binds to the Looper of the thread running
                // dispatchRequests, so results are handled on that thread.
                final ResultHandler handler = new ResultHandler(this, request);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap result = null;
                        try {
                            // The null checks matter because release sets these lists to null
                            // while workers may still be running.
                            if(activeRequests!=null){
                                activeRequests.add(request);
                            }
                            result = request.getSource().decodeBitmap(request.getContext());
                            if(result!=null && result.isRecycled()){
                            }else{
                            }
                            // Leaves the queue before it stops being active, so no dispatch before
                            // its result is handled starts it again.
                            if(pendingRequests!=null){
                                // The request leaves the queue under the same lock that
                                // dispatchRequests holds while it starts loads.
                                synchronized (pendingRequests) {
                                    pendingRequests.remove(request);
                                }
                            }
                            if(activeRequests!=null){
                                activeRequests.remove(request);
                            }
                            // Caches under the source path only. When that path is null,
                            // putInMemory returns without storing, so such images are decoded
                            // again on each load.
                            putInMemory(request.getSource().getPath(), result);
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(activeRequests!=null){
                                activeRequests.remove(request);
                            }
                            // A null result still finishes the request, so the next ones dispatch.
                            handler.sendMessage(handler.obtainMessage());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Starts the newest pending requests on the threads that are still idle.
    private void dispatchRequests(){
        dispatching = true;
        // Acts only while fewer threads are busy than the core size. With 4 core threads and 1
        // busy, fillUpThreads is 3.
        if (executor.getActiveCount() < executor.getCorePoolSize()){
            int fillUpThreads = executor.getCorePoolSize() - executor.getActiveCount();

            synchronized (pendingRequests) {

                // With no thread busy, any entries left in activeRequests are stale, so they are
                // cleared before they can block startLoad.
                if (executor.getActiveCount() == 0) activeRequests.clear();
                // With fewer pending requests than idle threads, all of them start, oldest first.
                if (pendingRequests.size() < fillUpThreads) {
                    for (ImageRequest pendingRequest : pendingRequests){
                        startLoad(pendingRequest);
                    }

                } else {
                    // Otherwise the last fillUpThreads entries start, newest first: with 10
                    // pending and 3 idle threads, indices 9, 8 and 7. Workers remove entries only
                    // under this same lock, so the size holds steady through the loop.
                    for (int i = pendingRequests.size() - 1; i >= pendingRequests.size() - fillUpThreads; i--){
                        startLoad(pendingRequests.get(i));
                    }
                }
            }
        }
    }


    @SuppressLint("HandlerLeak")
    public Bitmap loadImage(Context context,ImageSource source,ImageLoadListener listener){
        ImageRequest request = new ImageRequest(context,source,listener);

        Bitmap image = null;
        String key = source.getPath();
        if(key==null){
            key = request.queryPath();
            if(key==null){
                return image;
            }
        }
        if (key!=null)
            image = getFromMemory(key);

        if (image != null) {
            return image;
        } else{
            enqueueRequest(request);
        }

        return image;
    }

    /**
     * Empties both queues and the cache and resets the dispatch flag. Tasks already on the
     * executor keep running and still post their results.
     */
    public void clearCache() {
        if (pendingRequests != null)
            pendingRequests.clear();
        if (activeRequests != null)
            activeRequests.clear();
        if (memoryCache != null)
            memoryCache.evictAll();

        dispatching = false;
    }

    public void release() {
        // The released flag makes release a one-time action. shutdownNow interrupts running
        // workers, and the fields set to null here are what the workers' null checks guard
        // against.
        if (!this.released) {
            this.released = true;

            if (executor != null) {
                try {
                    executor.shutdownNow();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    executor = null;
                }
            }

            if (memoryCache != null) {
                memoryCache.evictAll();
                memoryCache = null;
            }

            if (pendingRequests != null) {
                pendingRequests.clear();
                pendingRequests = null;
            }

            if (activeRequests != null) {
                activeRequests.clear();
                activeRequests = null;
            }
            instance = null;

        }
    }

    /**
     * Holds the loader weakly, so a pending message does not keep a released loader alive. The
     * request's listener must be non-null.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference<ImageLoader> loaderRef;
        private final ImageRequest request;

        public ResultHandler(ImageLoader loader, ImageRequest request) {
            super();
            this.loaderRef = new WeakReference<ImageLoader>(loader);
            this.request = request;
        }

        @Override
        public void handleMessage(Message msg) {
            Bitmap resultBitmap = null;
            if (request != null) {
                ImageLoader loader = loaderRef.get();
                if (loader != null) {
                    // Finishing first lets the next loads dispatch before the listener runs.
                    // msg.obj is null when decoding threw an exception.
                    loader.finishRequest(request);
                }
                resultBitmap = (Bitmap) msg.obj;
                request.getListener().onImageLoaded(resultBitmap,
                        request.getImageId());
            }
        }
    }

}
