/*
 * Stand-in for CameraView's CameraListener (not served by any registry): receives the JPEG of each
 * captured picture, on the main thread.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }
}
