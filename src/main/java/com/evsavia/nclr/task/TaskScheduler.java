package com.evsavia.nclr.task;

import android.os.Handler;
import android.os.Looper;

import com.evsavia.nclr.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared background thread, in submission order.
 */
public final class TaskScheduler {

    private static final String TAG = "TaskScheduler";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    /**
     * Runs background on the worker thread, then posts onMainThread to the main thread. An
     * exception from background is logged and onMainThread still runs.
     */
    public static void execute(final Runnable background, final Runnable onMainThread) {
        EXECUTOR.execute(() -> {
            try {
                if (background != null) {
                    background.run();
                }
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "background task failed: " + e);
            }
            if (onMainThread != null) {
                MAIN_HANDLER.post(onMainThread);
            }
        });
    }
}
