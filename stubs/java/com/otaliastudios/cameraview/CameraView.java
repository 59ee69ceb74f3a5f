/*
 * Stand-in for CameraView (not served by any registry): a plain view in place of the camera
 * preview, with no sound or flash. While started, capturePicture hands the listeners a real JPEG made from a plain
 * bitmap, so the app's own save, resize and preview code runs.
 */
package com.otaliastudios.cameraview;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout implements LifecycleObserver {
    private static final int PICTURE_WIDTH = 1280;
    private static final int PICTURE_HEIGHT = 960;

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lifecycle lifecycle;
    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stands for the preview area unless the layout gives a background.
        if (getBackground() == null) {
            setBackgroundColor(Color.DKGRAY);
        }
    }

    /**
     * Starts on the owner's resume, stops on its pause and is destroyed with it.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    /**
     * Ignored here; the real view turns the shutter sound on or off.
     */
    public void setPlaySounds(boolean playSounds) {
    }

    /**
     * Ignored here; the real view sets the camera's flash mode.
     */
    public void setFlash(Flash flash) {
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        // Only sets a flag; the real view opens the camera and begins the preview here.
        started = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        started = false;
    }

    /**
     * Stops and drops the listeners; the view takes no pictures afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        started = false;
        listeners.clear();
    }

    /**
     * Ignored while the camera is not started, as the real one is; otherwise the JPEG reaches the
     * listeners in a later main-thread message.
     */
    public void capturePicture() {
        if (!started) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : listeners) {
                    listener.onPictureTaken(jpeg);
                }
            }
        });
    }
}
