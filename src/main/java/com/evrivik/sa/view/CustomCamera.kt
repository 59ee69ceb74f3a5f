/*
 * Full-screen camera activity that captures one photo and shows it for review. On confirmation it
 * writes the raw capture bytes to a JPEG file and returns that file's path to the caller as the
 * "photoPath" extra with RESULT_OK. Captures arrive through the camera listener into
 * onPictureTaken, which decodes a bitmap and switches to review mode through togglePreview.
 * isPhotoTaken is the shared flag that decides which layout is showing and what back does.
 * savePhoto depends on createImageFile setting photoPath as a side effect before savePhoto reads
 * it.
 */
package com.evrivik.sa.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.Flash
import com.evrivik.ui.R
import com.evrivik.ui.AppUtils.resizeAndRotateImage
import com.evrivik.ui.AppUtils.showSnackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class CustomCamera : BaseActivity() {
  /**
   * True while the review layout is showing; togglePreview flips it and onBackPressed reads it.
   */
  private var isPhotoTaken = false
  /**
   * Tracks the flash setting last sent to the camera, so each flash tap switches between ON and
   * OFF.
   */
  private var flashOn = false
  /**
   * Held until the next capture replaces them, so a long look at the preview loses nothing.
   */
  private var photoBytes: ByteArray? = null
  private var orientationListener: OrientationEventListener? = null
  private var photoPath = ""
  private var frameUrl = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.custom_camera)
    // Touches are blocked while the overlay frame loads. Every branch below clears the flag: at
    // once when no frame URL was passed, otherwise in the Glide success or failure callback.
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    val extras = intent.extras
    frameUrl = extras?.getString("CAMERA_FRAME_EXTRA") ?: ""

    if (frameUrl.isEmpty()) {
      val frame: ImageView = findViewById(R.id.camera_frame)
      frame.visibility = View.GONE
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
      Glide
          .with(this)
          .load(frameUrl)
          .listener(object : RequestListener<String, GlideDrawable> {
            override fun onResourceReady(resource: GlideDrawable?, model: String?,
                           target: Target<GlideDrawable>?, isFromMemoryCache: Boolean,
                           isFirstResource: Boolean): Boolean {
              window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
              // Returning false lets Glide still place the drawable into the frame view.
              return false
            }

            override fun onException(e: Exception?, model: String?,
                           target: Target<GlideDrawable>?,
                           isFirstResource: Boolean): Boolean {
              showSnackbar(findViewById<LinearLayout>(R.id.pre_take_control),
                  "Frame foto sedang tidak dapat ditampilkan")
              window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

              return false
            }

          })
          .into(findViewById<ImageView>(R.id.camera_frame))
    }

    findViewById<CameraView>(R.id.camera).setLifecycleOwner(this)
    findViewById<CameraView>(R.id.camera).setPlaySounds(false)
    findViewById<CameraView>(R.id.camera).addCameraListener(object : CameraListener() {

      override fun onPictureTaken(byteArray: ByteArray?) {
        // A null capture is dropped, leaving the buttons as the capture click set them.
        byteArray?.let { this@CustomCamera.onPictureTaken(it) }
      }

    })

    findViewById<ImageView>(R.id.capture_image).setOnClickListener {
      findViewById<CameraView>(R.id.camera).capturePicture()
      // Buttons are switched before the picture arrives, so capture cannot be clicked again while
      // one is pending.
      findViewById<ImageView>(R.id.capture_image).isEnabled = false
      findViewById<ImageView>(R.id.undo_photo).isEnabled = true
      findViewById<ImageView>(R.id.confirm_photo).isEnabled = true
    }

    findViewById<ImageView>(R.id.confirm_photo).setOnClickListener {
      savePhoto()
      findViewById<ImageView>(R.id.confirm_photo).isEnabled = false
    }

    findViewById<ImageView>(R.id.undo_photo).setOnClickListener {
      togglePreview()
      // Undo stays disabled until the next capture click enables it again.
      findViewById<ImageView>(R.id.undo_photo).isEnabled = false
    }

    findViewById<ImageView>(R.id.flash_toggle).setOnClickListener {
      if (flashOn) {
        flashOn = false
        findViewById<CameraView>(R.id.camera).setFlash(Flash.OFF)
        findViewById<ImageView>(R.id.flash_toggle).setImageResource(R.drawable.ic_flash_off)
      } else {
        flashOn = true
        findViewById<CameraView>(R.id.camera).setFlash(Flash.ON)
        findViewById<ImageView>(R.id.flash_toggle).setImageResource(R.drawable.ic_flash_on)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    findViewById<CameraView>(R.id.camera).start()
    orientationListener?.enable()
  }

  override fun onPause() {
    super.onPause()
    findViewById<CameraView>(R.id.camera).stop()
    orientationListener?.disable()
  }

  override fun onDestroy() {
    super.onDestroy()
    findViewById<CameraView>(R.id.camera).destroy()
  }

  override fun onBackPressed() {
    // In review mode, back returns to the camera instead of closing the activity.
    if (isPhotoTaken) {
      togglePreview()
    } else {
      super.onBackPressed()
    }
  }

  private fun onPictureTaken(bytes: ByteArray) {
    // If no bytes are held, the activity finishes with no result.
    setPhotoBytes(bytes)
    val currentPhoto = photoBytes
    currentPhoto?.let {
      // Decodes a bitmap scaled to fit within 1440 by 1440 for display only, while the saved file
      // keeps the full bytes. togglePreview runs in the callback and switches to review because
      // isPhotoTaken is still false at this point.
      CameraUtils.decodeBitmap(currentPhoto, 1440, 1440, object : CameraUtils.BitmapCallback {
        override fun onBitmapReady(bitmap: Bitmap?) {
          togglePreview()
          findViewById<ImageView>(R.id.preview_image).setImageBitmap(bitmap)
        }
      })
    } ?: finish()
  }

  private fun setPhotoBytes(bytes: ByteArray?) {
    photoBytes = bytes
  }

  private fun togglePreview() {
    if (isPhotoTaken) {
      findViewById<ImageView>(R.id.capture_image).isEnabled = true
      findViewById<CameraView>(R.id.camera).visibility = View.VISIBLE
      // The frame comes back only if one was requested; with an empty frameUrl it was hidden in
      // onCreate and stays hidden.
      if (frameUrl.isNotEmpty()) {
        findViewById<ImageView>(R.id.camera_frame).visibility = View.VISIBLE
      }
      findViewById<LinearLayout>(R.id.pre_take_control).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.post_take_control).visibility = View.GONE
      findViewById<ImageView>(R.id.preview_image).visibility = View.GONE
      // Clears the preview bitmap so the old review image is not shown again before the next
      // capture decodes.
      findViewById<ImageView>(R.id.preview_image).setImageBitmap(null)
      isPhotoTaken = false
    } else {
      findViewById<CameraView>(R.id.camera).visibility = View.GONE
      findViewById<ImageView>(R.id.camera_frame).visibility = View.GONE
      findViewById<LinearLayout>(R.id.pre_take_control).visibility = View.GONE
      findViewById<LinearLayout>(R.id.post_take_control).visibility = View.VISIBLE
      findViewById<ImageView>(R.id.preview_image).visibility = View.VISIBLE
      isPhotoTaken = true
    }
  }

  private fun savePhoto() {
    var photoFile: File? = null
    try {
      photoFile = createImageFile()
    } catch (ex: IOException) {
      System.out.println("exception" + ex)
    }

    // If createImageFile threw, photoFile is null and this constructor throws; writing null
    // photoBytes throws too. Both cases land in the catch below.
    try {
      val fos = FileOutputStream(photoFile)
      fos.write(photoBytes)
      fos.close()

    } catch (e: Exception) {
      showSnackbar(findViewById<LinearLayout>(R.id.pre_take_control), "Terjadi kesalahan saat memproses gambar Anda")
      // finish is delayed by 2000 ms so the snackbar stays visible before the activity closes.
      Timer().schedule(object : TimerTask() {
        override fun run() {
          this@CustomCamera.finish()
        }
      }, 2000)
      // Leave without a result once the error has been shown
      return
    }

    // photoPath carries the "file:" prefix that createImageFile set.
    resizeAndRotateImage(photoPath)
    val data = Intent()
    data.putExtra("photoPath", photoPath)
    setResult(RESULT_OK, data)
    finish()
  }

  private fun createImageFile(): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_" + timeStamp + "_"
    // The target is a subfolder of the public Pictures directory. If it is missing and mkdirs
    // fails, the file goes straight into Pictures instead.
    val storageDir = File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).toString() + "/Acme Photos")
    var success = true
    if (!storageDir.exists()) {
      success = storageDir.mkdirs()
    }
    return if (success) {
      // createTempFile inserts a generated part between the "JPEG_<timestamp>_" prefix and ".jpg",
      // so two captures within the same second still get distinct names.
      val imageFile = File.createTempFile(
          imageFileName,  /* prefix */
          ".jpg",  /* suffix */
          storageDir      /* directory */
      )
      // Stored as a side effect for savePhoto to resize and return to the caller.
      photoPath = "file:" + imageFile.absolutePath
      imageFile
    } else {
      val imageFile = File.createTempFile(
          imageFileName,  /* prefix */
          ".jpg",  /* suffix */
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
      )
      photoPath = "file:" + imageFile.absolutePath
      imageFile
    }
  }
}
