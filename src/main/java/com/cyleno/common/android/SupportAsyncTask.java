/*
 * Runs a task's work on a background executor and hands the result back to the main thread:
 * executeOn posts to the main looper, which calls onPreExecute and then submits the worker; the
 * worker runs doInBackground at background priority and posts the result back for onPostExecute
 * or, if the cancelled flag is set, onCancelled. Each instance can be executed once.
 */
package com.cyleno.common.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SupportAsyncTask<Params, Progress, Result> {
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + counter.getAndIncrement());
        }
    };

    /**
     * With 5 core threads and a queue of 10, extra threads up to 128 start only once the queue is
     * full; beyond that the default policy throws RejectedExecutionException on the main thread,
     * where execute is called.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            workQueue, threadFactory);
    /**
     * One thread, so tasks submitted here run one at a time in submission order.
     */
    public static final Executor serialExecutor = Executors.newFixedThreadPool(1);
    private Runnable worker;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private Handler handler;

    public SupportAsyncTask() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void executeOn(final Executor executor, final Params... params) {

        if (worker != null) {
            throw new IllegalStateException("SupportAsyncTask execute() already called.");
        }
        worker = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                final Result result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled.get()) {
                            onPostExecute(result);
                        } else {
                            onCancelled(result);
                        }
                    }
                });
            }
        };

        // Posted rather than called directly, so onPreExecute runs after executeOn returns, even
        // when called from the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onPreExecute();
                executor.execute(worker);
            }
        });
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }
}
