package com.ixneren.video.rendering;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Tracks one binding to VideoRenderingService and relays connection events to an optional
 * listener.
 */
public class VideoRenderingServiceConnection {
    private VideoRenderingService service;
    private boolean bound = false;
    private boolean bindRequested = false;
    private ServiceConnection listener;

    /**
     * Starts the service (does not bind).
     * @param context a context
     */
    public static void start(Context context) {
        // Starting through the application context avoids tying the service to a short-lived
        // activity.
        Context appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, VideoRenderingService.class));
    }

    /**
     * Binds to the service.
     * @param context a context
     */
    public void bind(Context context) {
        bindWithListener(context, null);
    }

    /**
     * Binds to the service and notifies when the service is bound.
     * @param context a context
     * @param listener notified on connection changes, may be null
     */
    public void bindWithListener(Context context, ServiceConnection listener) {
        // A later bind replaces the listener, and the previous one gets no more callbacks.
        this.listener = listener;
        Intent intent = new Intent(context, VideoRenderingService.class);
        bindRequested = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds from the service.
     * @param context a context
     */
    public void unbind(Context context) {
        this.listener = null;
        // bound is set only once the connection callback arrives, so the pending binding is
        // tracked separately and released here too.
        if (bindRequested) {
            context.unbindService(connection);
            bindRequested = false;
            bound = false;
        }
    }

    /**
     * Returns the service. Make sure you only call this from a ServiceConnection listener.
     * @return the connected service, if isBound() returns true
     */
    public VideoRenderingService getService() {
        return service;
    }

    /**
     * @return true if this object is bound to the service.
     */
    public boolean isBound() {
        return bound;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // This cast only works for a binder from the same process.
            VideoRenderingService.LocalBinder localBinder = (VideoRenderingService.LocalBinder) binder;
            service = localBinder.getService();
            bound = true;
            if (listener != null) {
                listener.onServiceConnected(className, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // service keeps its last reference after a disconnect, so check isBound before using
            // it.
            bound = false;
            if (listener != null) {
                listener.onServiceDisconnected(className);
            }
        }
    };

}
