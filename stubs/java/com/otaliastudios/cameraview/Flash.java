/*
 * Stand-in for CameraView's Flash (not served by any registry): the flash modes the app sets.
 */
package com.otaliastudios.cameraview;

public enum Flash {
    /**
     * The real enum also has AUTO and TORCH.
     */
    OFF, ON
}
