/*
 * Provides the photo-ticket screens with shared helpers: file storage, image export, dialogs,
 * geometry and size math. Ticket pictures are first written as ".photo" JPEGs into an app-private
 * cache folder by savePictureTempImage. Two export paths then publish them with a ".jpg" name.
 * savePhotoTicketImage copies or downloads them into a folder under external storage, and
 * savePhotoTicketImages downloads them into the MediaStore. Layout math assumes a 672 by 1032
 * ticket, shared by captureView, getPhotoMargins and the picture-size limits. The geometry helpers
 * turn a Matrix into a corner polygon that isInnerPolygon can hit-test.
 */
package com.braroza.movieapp.phototicket.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.PhotoConstant
import com.braroza.movieapp.phototicket.R
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Utils {

    companion object {

        /**
         * Name of the subfolder, inside the app's storage folder, that holds the temporary
         * ".photo" images.
         */
        private const val cashDir = "cache"

        /**
         * 포토티켓 임시 저장소 비우기
         */
        fun clearPhotoTicketDir(context: Context) {
            // Deletes only the direct children of the cache folder. A missing folder makes
            // listFiles return null, so nothing happens.
            File(context.filesDir.path + File.separator + context.resources.getString(R.string.storage_dir_name) + File.separator + cashDir + File.separator)
                .listFiles()?.forEach { it.delete() }
        }

        /**
         * 임시 이미지 저장
         */
        fun savePictureTempImage(context: Context, name: String, bitmap: Bitmap): String? {
            try {
                val path = File(context.filesDir.path + File.separator + context.resources.getString(R.string.storage_dir_name) + File.separator + cashDir + File.separator)
                // mkdirs creates the storage folder and the cache folder in one call if either is
                // missing.
                path.mkdirs()
                val file = File(path, "$name.photo")
                // Opening with append false replaces any earlier temp image of the same name.
                // Quality 100 keeps the JPEG as close to the bitmap as the format allows.
                FileOutputStream(file, false).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                // The bitmap is recycled here, so callers must not draw or reuse it after this
                // call.
                bitmap.recycle()
                // Any exception, such as a failed write, is printed and turns into a null return.
                return file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Returns the target ".jpg" path for every non-null front and back path, in ticket order.
         * Paths are added whether the file was copied, already existed or is still downloading in
         * the background.
         */
        fun savePhotoTicketImage(context: Context, tickets: ArrayList<PhotoClass.PhotoTicketData>): ArrayList<String> {
            val storagePrivate = File(Environment.getExternalStorageDirectory().path + File.separator + context.resources.getString(R.string.storage_dir_name) + File.separator + cashDir + File.separator)
            // Export folder on external storage; mkdir below creates only this last level.
            val file = File(Environment.getExternalStorageDirectory().path + File.separator + context.resources.getString(R.string.storage_save_dir_name) + File.separator)

            val paths = arrayListOf<String>()
            if (!file.exists()) {
                file.mkdir()
            }
            tickets.forEach {

                it.frontPath?.let { path ->

                    val tempFront = File(path)
                    // The temp name keeps its stem and swaps ".photo" for ".jpg", e.g.
                    // ".../cache/20240101120000.photo" becomes "20240101120000.jpg" in the export
                    // folder.
                    val frontFile = File(file, path.substringAfterLast(File.separator).replace(".photo", ".jpg"))

                    // A local temp copy is preferred over the network. An existing export file is
                    // never overwritten in either branch.
                    if (tempFront.exists()) {
                        // 이미 같은 파일이름으로 사진을 임시폴더에 저장했다면
                        if (!frontFile.exists()) {
                            tempFront.copyTo(frontFile, true)
                        }
                    } else {
                        if (!frontFile.exists()) {
                            // 임시 폴더에 저장한게 없다면 url 로 다운로드.
                            CoroutineScope(Dispatchers.IO).launch {
                                downloadJpeg(it.frontUri, frontFile)
                            }
                        }
                    }

                    paths.add(frontFile.absolutePath)
                }

                it.backPath?.let { path ->

                    val tempBack = File(path)
                    val backFile = File(file, path.substringAfterLast(File.separator).replace(".photo", ".jpg"))

                    if (tempBack.exists()) {
                        // 이미 같은 파일이름으로 사진을 임시폴더에 저장했다면
                        if (!backFile.exists()) {
                            tempBack.copyTo(backFile, true)
                        }
                    } else {
                        if (!backFile.exists()) {
                            // 임시 폴더에 저장한게 없다면 url 로 다운로드.
                            CoroutineScope(Dispatchers.IO).launch {
                                downloadJpeg(it.backUri, backFile)
                            }
                        }
                    }

                    paths.add(backFile.absolutePath)
                }
            }
            return paths
        }

        /** Downloads the picture at uri into file as a JPEG; a failed download is only logged. */
        private fun downloadJpeg(uri: Uri?, file: File) {
            try {
                // Picasso's get() loads synchronously, which is why this is only called from IO
                // coroutines.
                val originBitmap = Picasso.get().load(uri).get()
                FileOutputStream(file, false).use { fos ->
                    originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Launches one IO coroutine per ticket. The front and back images of a ticket are saved
         * one after the other inside it, and nothing waits for the coroutines.
         */
        fun savePhotoTicketImages(context: Context, tickets: ArrayList<PhotoClass.PhotoTicketData>) {
            tickets.forEach { ticketData ->
                CoroutineScope(Dispatchers.IO).launch {
                    ticketData.frontUrl?.let {
                        // The display name comes from the temp path's file name with ".jpg"; a
                        // null temp path gives a null name.
                        saveMediaStore(context, it, ticketData.frontPath?.substringAfterLast(File.separator)?.replace(".photo", ".jpg"))
                    }

                    ticketData.backUrl?.let {
                        saveMediaStore(context, it, ticketData.backPath?.substringAfterLast(File.separator)?.replace(".photo", ".jpg"))
                    }
                }
            }
        }

        private fun saveMediaStore(context: Context, url: String, name: String?) {
            val mContext = context.contentResolver
            // A failed download is printed and the image is skipped without inserting a MediaStore
            // row.
            val originBitmap = try {
                Picasso.get().load(url).get()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            val size = originBitmap.byteCount

            val fileDetail = ContentValues()
            // On Android Q and later the image goes under Pictures/Photoplay. It is marked pending
            // so other apps don't see it while its bytes are being written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fileDetail.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Photoplay")
                fileDetail.put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            fileDetail.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            // insert can return null, in which case nothing is written.
            val fileUri = mContext.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileDetail)
            if (fileUri != null) {
                mContext.openFileDescriptor(fileUri, "w").use { it ->
                    val fos = FileOutputStream(it?.fileDescriptor)
                    originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                }
                // The values are cleared so the update below changes only SIZE and the pending
                // flag.
                fileDetail.clear()
                // SIZE is filled with the bitmap's in-memory byteCount taken before compressing.
                fileDetail.put(MediaStore.Images.Media.SIZE, size)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing IS_PENDING publishes the finished image on Q and later.
                    fileDetail.put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                mContext.update(fileUri, fileDetail, null, null);
            }
        }

        /**
         * Formats to a 14-digit local timestamp, e.g. "20240101093005", so two calls in the same
         * second give the same name.
         */
        fun getPhotoTicketName(time: Long): String {
            val date = Date(time)
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
            return sdf.format(date)
        }

        /**
         * The view must already be laid out, because createBitmap rejects a zero width or height.
         * The drawing is then scaled to the 672 by 1032 ticket size.
         */
        fun captureView(view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return Bitmap.createScaledBitmap(bitmap, 672, 1032, true)
        }

        fun dpToPx(context: Context, dp: Int): Int {
            return dpToPx(context, dp.toFloat())
        }

        /**
         * Converts using the display density, and toInt truncates, e.g. 1.5 dp at density 3.0
         * gives 4.5 px, which becomes 4.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
            return px.toInt()
        }

        /**
         * Even-odd ray casting counts how many polygon edges cross a horizontal ray going left
         * from the point. An odd count means inside. Null or fewer than three vertices counts as
         * outside.
         */
        fun isInnerPolygon(point: PointF, polygon: Vector<PointF>?): Boolean {
            if (polygon == null) return false

            var result = false
            val polySize = polygon.size

            if (polySize < 3) return false

            var i = 0
            // j trails i by one vertex, so the first edge checked joins the last vertex to the
            // first.
            var j = polySize - 1
            while (i < polySize) {
                val ai = polygon[i]
                val aj = polygon[j]
                // The half-open test (one end below, the other at or above) counts a vertex lying
                // exactly on the ray once, not twice. It also guarantees aj.y differs from ai.y
                // before the division.
                if ((ai.y < point.y && aj.y >= point.y || aj.y < point.y && ai.y >= point.y)
                    && ai.x + (point.y - ai.y) / (aj.y - ai.y) * (aj.x - ai.x) < point.x) {
                    result = !result
                }
                j = i
                i++
            }
            return result
        }

        fun getDistance(point1: PointF, point2: PointF): Double {
            return Math.sqrt(Math.pow(point1.x.toDouble() - point2.x, 2.0) + Math.pow(point1.y.toDouble() - point2.y, 2.0))
        }

        /**
         * Maps the image rectangle through the matrix's affine part and ignores perspective. The
         * corners come back in the order (0,height), (width,height), (width,0), (0,0) of the
         * untransformed image. The result suits isInnerPolygon, e.g. an identity matrix with 100
         * by 50 gives (0,50), (100,50), (100,0), (0,0).
         */
        fun getVertexFromMatrix(matrix: Matrix, width: Int, height: Int): Vector<PointF> {
            val matrixData = FloatArray(9)
            matrix.getValues(matrixData)
            val origin = PointF(matrixData[Matrix.MTRANS_X], matrixData[Matrix.MTRANS_Y])
            // Where the image's top-right corner lands relative to the translated origin.
            val point1 = PointF(matrixData[Matrix.MSCALE_X] * width, matrixData[Matrix.MSKEW_Y] * width)
            // Where the image's bottom-left corner lands relative to the translated origin.
            val point2 = PointF(matrixData[Matrix.MSKEW_X] * height, matrixData[Matrix.MSCALE_Y] * height)
            val point3 = PointF(point1.x + point2.x, point1.y + point2.y)
            return Vector(listOf(
                PointF(origin.x+point2.x, origin.y+point2.y),
                PointF(origin.x+point3.x, origin.y+point3.y),
                PointF(origin.x+point1.x, origin.y+point1.y),
                origin)
            )
        }

        /**
         * Returns the point movement units from start toward dest, e.g. start (0,0), dest (3,4)
         * and movement 2 give (1.2, 1.6). A movement larger than the distance goes past dest.
         */
        fun getMovePoint(start: PointF, dest: PointF, movement: Float): PointF {
            val result = PointF()

            val range = kotlin.math.sqrt((Math.pow((dest.x - start.x).toDouble(), 2.0).toFloat() + Math.pow((dest.y - start.y).toDouble(), 2.0).toFloat()).toDouble())

            result.x = ((dest.x - start.x) * movement / range + start.x).toFloat()
            result.y = ((dest.y - start.y) * movement / range + start.y).toFloat()

            return result
        }

        /**
         * Linear interpolation with integer math, so the result truncates toward zero, e.g.
         * range(50, 0, 7) gives 3.
         */
        fun range(percentage: Int, start: Int, end: Int): Int {
            return start + (end - start) * percentage / 100
        }

        fun range(percentage: Int, start: Float, end: Float): Float {
            return start + (end - start) * percentage / 100
        }

        /**
         * Scales a 40-unit margin on the 672 by 1032 ticket to the view's size, e.g. a 1344-wide
         * view gets a horizontal margin of 80.
         */
        fun getPhotoMargins(view: View): Pair<Int, Int> {
            val horMar = ((view.width * 40) / 672)
            val verMar = ((view.height * 40) / 1032)
            return Pair(horMar, verMar)
        }

        fun getViewGravity(gravity: PhotoConstant.Gravity): Int {
            return when(gravity) {
                PhotoConstant.Gravity.START -> android.view.Gravity.START
                // CENTER maps to horizontal centering only, leaving vertical gravity unset.
                PhotoConstant.Gravity.CENTER -> android.view.Gravity.CENTER_HORIZONTAL
                PhotoConstant.Gravity.END -> android.view.Gravity.END
            }
        }

        fun getMoneyString(money: Int): String {
            // Groups digits by thousands, e.g. 1234567 becomes "1,234,567".
            val format = DecimalFormat("###,###")
            return format.format(money)
        }


        fun alertNetworkError(context: Context, confirm: () -> Unit) {
            val builder = AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog)
            builder.setMessage(context.resources.getString(R.string.photo_ticket_error_message))
            builder.setPositiveButton(context.resources.getString(R.string.confirm_text)) { _, _ -> confirm() }
            builder.create().show()
        }

        /**
         * Each button is added only when its callback is given, so a dialog with neither callback
         * has no buttons.
         */
        fun alertDialog(context : Context, message: String, confirm: (() -> Unit)? = null, cancel: (() -> Unit)? = null) {
            val builder = AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog)
            builder.setMessage(message)
            confirm?.let { builder.setPositiveButton(context.resources.getString(R.string.confirm_text)) { _, _ -> it() } }
            cancel?.let { builder.setNegativeButton(context.resources.getString(R.string.cancel_text)) { _, _ -> it() } }
            builder.create().show()
        }

        /**
         * Returns rotation in degrees, width and height. An unreadable EXIF source gives (0, 0,
         * 0).
         */
        fun getImageInfo(filepath: String): Triple<Float, Int, Int> {
            val exif = try {
                ExifInterface(filepath)
            } catch (e: IOException) {
                e.printStackTrace()
                return Triple(0f, 0, 0)
            }
            var rotate: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            var width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            var height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

            // When EXIF lacks dimensions, a bounds-only decode reads the size without allocating
            // pixels.
            if (width == 0 || height == 0) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(File(filepath).absolutePath, options)
                width = options.outWidth
                height = options.outHeight
            }

            // Orientation codes become degrees. -1 passes through unchanged, and flips or any
            // other code become 0.
            rotate = when (rotate) {
                -1 -> {
                    rotate
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270
                }
                else -> {
                    0
                }
            }
            return Triple(rotate.toFloat(), width, height)
        }

        /**
         * 기준 크기 대비 1.5배를 넘는 사진은 1.5배 크기로 제한
         *
         * return null 인 경우 변경 할 필요 없음
         */
        fun getLimitedPictureSize(width: Int, height: Int): Pair<Int, Int>? {
            // Only pictures larger than the base in both directions are considered. The axis with
            // the larger pixel excess sets the ratio, e.g. 2016 by 2064 has excesses 1344 and
            // 1032, so the ratio is 2016/672 = 3.0.
            if (width > 672 && height > 1032) {
                val compareToResize = if ((width - 672) < (height - 1032)) {
                    (height.toFloat() / 1032f.toFloat())
                } else {
                    (width.toFloat() / 672f.toFloat())
                }

                if (compareToResize > 1.5f) {
                    // Both sides are scaled by 1.5 over the ratio, keeping the aspect, e.g. 2016
                    // by 2064 at ratio 3.0 becomes 1008 by 1032.
                    val resizeWidth = (width * 1.5f / compareToResize).toInt()
                    val resizeHeight = (height * 1.5f / compareToResize).toInt()
                    return Pair(resizeWidth, resizeHeight)

                } else {
                    return null
                }
            } else {
                return null
            }
        }

        /**
         * Uses the same ratio test as getLimitedPictureSize. When the ratio exceeds 1.5 it returns
         * 1032 divided by the height, e.g. 2016 by 2064 gives 0.5; otherwise it returns 1.0.
         */
        fun getLimitedPictureScale(width: Int, height: Int): Float {
            return if (width > 672 && height > 1032) {
                val compareToResize = if ((width - 672) < (height - 1032)) {
                    (height.toFloat() / 1032f.toFloat())
                } else {
                    (width.toFloat() / 672f.toFloat())
                }

                if (compareToResize > 1.5f) {
                    1032f / height.toFloat()
                } else {
                    1.0f
                }
            } else {
                1.0f
            }
        }
    }
}
