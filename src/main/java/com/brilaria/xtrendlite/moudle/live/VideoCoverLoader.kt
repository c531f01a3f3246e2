/*
 * Shows a video's cover in an ImageView, reusing a JPEG cached under the app cache directory or
 * else extracting a frame from the video and caching it. The file name is the URL-encoded url, so
 * each url maps to one file. Display is posted to the view's message queue, and the view is held
 * weakly, so a released view only skips display.
 */
package com.brilaria.xtrendlite.moudle.live

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.brilaria.xtrendlite.app.MyApplication
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URLEncoder

fun loadCover(url:String,imageView: WeakReference<ImageView>){
    val encode = URLEncoder.encode(url)
    val saveCoverFile = File(MyApplication.instance.cacheDir, "ijkioCover/$encode.jpg")

    // A cached file that fails to decode falls through to frame extraction, which then overwrites
    // it.
    if (saveCoverFile.exists()){
        val localCoverbitmap: Bitmap? = BitmapFactory.decodeFile(saveCoverFile.absolutePath)

        localCoverbitmap?.let {
            showCoverBitmap(imageView, it)
            return
        }
    }
    val media = MediaMetadataRetriever()
    try{
        media.setDataSource(url, HashMap())
        // The first argument is a time in microseconds, here 1 ms into the video.
        val bitmap: Bitmap? = media.getFrameAtTime((1000).toLong(), 2)
        bitmap?.let{
            showCoverBitmap(imageView, it)
            // saveCover runs inside the try, so its file errors are caught and printed like
            // extraction errors; the frame is saved even when the view is gone.
            saveCover(bitmap, encode)
        }
    }catch ( e:Exception){
        e.printStackTrace()
    } finally {
       media.release()
    }


}

fun saveCover(bitmap: Bitmap, fileName: String) {
    val saveCoverDir = File(MyApplication.instance.cacheDir, "ijkioCover")
    if (!saveCoverDir.exists()) {
        saveCoverDir.mkdirs()
    }
    val saveCoverFile = File(saveCoverDir, "$fileName.jpg")
    saveCoverFile.createNewFile()
    // Writes the JPEG at quality 80, and use closes the stream even if compress throws.
    FileOutputStream(saveCoverFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }

}

fun showCoverBitmap(imageView: WeakReference<ImageView>, bitmap: Bitmap) {
    imageView.get()?.let { fm ->
        fm.post {
            setBitmapOnView(fm, bitmap)
        }
    }
}
private fun setBitmapOnView(imageView: ImageView, bitmap: Bitmap) {
    imageView.setImageBitmap(bitmap)
}
