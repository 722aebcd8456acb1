/*
 * Loads the device's images from MediaStore on an IO coroutine and shows them in a three-column
 * grid, with a sliding panel for picking a bucket (album) to filter by. getAlbumList runs off the
 * main thread and passes work to the main-thread Handler as messages: batches of items for the
 * grid, then a signal to build the bucket panel, then a signal to publish the lists to PhotoValue.
 * The lists albumList, albumBucketNameList and albumBucketList are shared between the loading
 * thread and the Handler. Tapping an image posts either a rotated and scaled Bitmap or a Uri with
 * a target size over PhotoBus.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.ui.view.ProgressDialog
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import java.io.File
import kotlinx.android.synthetic.main.fragment_picture_album.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlbumFragment : Fragment() {
    /**
     * Holds every loading coroutine so onDestroyView can cancel them.
     */
    private var jobs: ArrayList<Job> = arrayListOf()
    /**
     * Checked by the loading loop in getAlbumList between rows; that function has no suspension
     * points, so Job.cancel alone does not stop it and this flag does.
     */
    private var jobCancel = false
    private var jobEnd = false

    var closeListener: ((show: Boolean) -> Unit)? = null
    var spreadListener: ((collapse: Boolean) -> Unit)? = null

    /**
     * Set once a full load finishes; until then, opening the panel shows the progress dialog
     * instead.
     */
    private var mIsGetAlbum = false

    /**
     * Distance the bucket panel is moved up to hide it: the panel's height plus the navigator's
     * height, measured in setAlbumBucket. It stays 0 until then, so hiding before that measurement
     * leaves the panel in place.
     */
    private var albumBucketHeight = 0f
    /**
     * Maps each bucket name to its images; the "모든 사진" key holds the whole albumList itself.
     */
    private val albumBucketList: MutableMap<String, MutableList<AlbumItem>> = mutableMapOf()
    private val albumBucketNameList: ArrayList<String> = arrayListOf()
    private val albumList : ArrayList<AlbumItem> = arrayListOf()
    /**
     * Name of the bucket shown in the navigator title and restored when the panel closes.
     */
    private var bucketName = "모든 사진"
    private var albumArray: AlbumAdapter? = null

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(R.layout.custom_dialog_album)
    }

    /**
     * Built with a Callback only, so it uses the looper of the thread that constructs the
     * fragment; the loader's messages are handled there, one at a time and in the order sent.
     */
    val handler: Handler = Handler(Handler.Callback {
        when (it.what) {
            MessageType.MODIFY_ALBUM.what -> {
                CJLog.d(TAG, "pjcLog / $TAG / handler - MODIFY_ALBUM")
                if (it.obj is ArrayList<*>) {
                    // The message carries the loader's batch list itself, which is why the loader
                    // starts a new list after each send.
                    modifyAlbumAdapter(it.obj as ArrayList<AlbumItem>)
                }
            }
            MessageType.MAKE_BUCKET.what -> {
                CJLog.d(TAG, "pjcLog / $TAG / handler - MAKE_BUCKET")
                setAlbumBucket()
            }
            MessageType.ALBUM_COMPLETE.what -> {
                CJLog.d(TAG, "pjcLog / $TAG / handler - ALBUM_COMPLETE")
                // These are reference assignments, so PhotoValue shares the same collection
                // objects this fragment fills.
                PhotoValue.albumBucketList = albumBucketList
                PhotoValue.albumBucketNameList = albumBucketNameList
                PhotoValue.albumList = albumList
            }
        }
        true
    })

    enum class MessageType(val what: Int) {
        MODIFY_ALBUM(1000),
        MAKE_BUCKET(1001),
        ALBUM_COMPLETE(1002)
    }

    companion object {
        private const val TAG = "AlbumFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_picture_album, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        runAlbumList()
    }

    override fun onResume() {
        super.onResume()
        CJLog.d(TAG, "pjcLog / $TAG / onResume")
    }

    /**
     * Raises jobCancel so a running getAlbumList leaves its cursor loop and clears albumList
     * instead of posting results.
     */
    override fun onDestroyView() {
        for(job in jobs) {
            jobCancel = true
            job.cancel()
        }
        super.onDestroyView()
    }

    private fun initView() {
        CJLog.d(TAG, "pjcLog / $TAG / initView")
        // Clears any loading indicator left from an earlier pick.
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(false))
        vNavigator.setView(Navigator.Type.PopupAlbum, bucketName)
        vNavigator.buttonClickListener = { show, sendJpg ->
            CJLog.d(TAG, "pjcLog / $TAG / initView / buttonClickListener")
            sendJpg?.let {closeListener?.invoke(it)}
        }

        vNavigator.centerClickListener = {
            CJLog.d(TAG, "pjcLog / $TAG / initView / centerClickListener")

            if (it) {
                // Once loading is done, the panel opens at once. Before that, the dialog stays up
                // until getAlbumList finishes and opens the panel itself; the isAdded check keeps
                // a second tap from showing it twice.
                if (mIsGetAlbum) {
                    showAlbumBucketShadow()
                } else {
                    if (!progressDialog.isAdded) {
                        progressDialog.show(requireActivity().supportFragmentManager, null)
                    }
                }

            } else {
                hideAlbumBucketShadow()
            }

            spreadListener?.invoke(it)
        }

        // The shadow starts fully hidden, matching the INVISIBLE check that hideAlbumBucketShadow
        // returns on.
        vAlbumBucketShadow.alpha = 0.0f
        vAlbumBucketShadow.visibility = View.INVISIBLE
        // Tapping outside the panel closes it and resets the navigator's spread state to the
        // current bucket.
        vAlbumBucketShadow.setOnClickListener {
            CJLog.d(TAG, "pjcLog / $TAG / initView / vAlbumBucketShadow setOnClickListener")
            vNavigator.setCenterSpread(bucketName, false)
            hideAlbumBucketShadow()
            spreadListener?.invoke(false)
        }
    }

    /**
     * Resets all lists and the selected bucket, closes the panel, binds an empty grid and starts a
     * fresh load on Dispatchers.IO. Items then reach the grid only through MODIFY_ALBUM messages.
     */
    fun runAlbumList() {
        CJLog.d(TAG, "pjcLog / $TAG / runAlbumList")
        albumList.clear()
        albumBucketList.clear()
        albumBucketNameList.clear()
        bucketName = "모든 사진"
        vNavigator.setCenterSpread(bucketName, false)

        hideAlbumBucketShadow()

        spreadListener?.invoke(false)

        initAlbumList()

        if (albumList.size > 0) {
            handler.sendEmptyMessage(MessageType.MAKE_BUCKET.what)
        } else {
            // Cleared before launching so a flag left over from an earlier cancel does not stop
            // the new load at its first row.
            jobCancel = false
            jobs.add(CoroutineScope(Dispatchers.IO).launch {
                getAlbumList()
            })
        }
    }

    private fun showAlbumBucketShadow() {
        // Returns early if the shadow is already fully shown, so repeated taps do not restart the
        // animations.
        if (vAlbumBucketShadow.visibility == View.VISIBLE && vAlbumBucketShadow.alpha == 1.0f) {
            return
        }

        // Sliding the panel back to 0 undoes the negative offset set in setAlbumBucket or by a
        // hide.
        lyAlbumBucket
            ?.animate()
            ?.translationY(0f)
            ?.start()

        vAlbumBucketShadow.visibility = View.VISIBLE
        vAlbumBucketShadow
            .animate()
            .setListener(null)
            .alpha(1.0f)
            .start()
    }

    private fun hideAlbumBucketShadow() {
        if (vAlbumBucketShadow.visibility == View.INVISIBLE) {
            return
        }

        lyAlbumBucket
            ?.animate()
            ?.translationY(-albumBucketHeight)
            ?.start()

        vAlbumBucketShadow
            .animate()
            .alpha(0.0f)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    vAlbumBucketShadow?.visibility = View.INVISIBLE
                }
            }).start()
    }

    /**
     * Replaces the grid adapter with one bound to the given bucket's list. The tap handler matches
     * the one in initAlbumList.
     */
    private fun setAlbumAdapter(list: List<AlbumItem>) {
        CJLog.d(TAG, "pjcLog / $TAG / setAlbumAdapter / list : $list")
        albumArray = AlbumAdapter(context, list) {
            // For scale 0.5, a 4000x3000 image gives width 2000 and height 1500. Scale 1 sends
            // null sizes, meaning no resize is asked for.
            val scale = Utils.getLimitedPictureScale(it.width, it.height)
            // Images with a positive rotation are decoded, rotated and scaled here, on the thread
            // that handles the tap; the rest are passed on as a Uri.
            if (it.degrees > 0f) {
                postBitmap(it.path, it.degrees, scale)
            } else {
                val width: Int?
                val height: Int?
                if (scale == 1f) {
                    width = null
                    height = null
                } else {
                    width = (it.width * scale).toInt()
                    height = (it.height * scale).toInt()
                }
                CJLog.d(TAG, "pjcLog / $TAG / setAlbumAdapter / go - postUri")

                postUri(it.uri, width, height)
            }
            PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 선택_앨범"))
        }

        rcvAlbum.adapter = albumArray
        rcvAlbum.invalidate()
    }

    /**
     * Binds the grid to albumList, which runAlbumList has just emptied; items arrive later through
     * MODIFY_ALBUM batches.
     */
    private fun initAlbumList() {
        CJLog.d(TAG, "pjcLog / $TAG / initAlbumList")
        lyEmptyAlbum.visibility = View.INVISIBLE
        rcvAlbum.layoutManager = GridLayoutManager(context, 3)
        albumArray = AlbumAdapter(context, albumList) {
            val scale = Utils.getLimitedPictureScale(it.width, it.height)
            if (it.degrees > 0f) {
                postBitmap(it.path, it.degrees, scale)
            } else {
                val width: Int?
                val height: Int?
                if (scale == 1f) {
                    width = null
                    height = null
                } else {
                    width = (it.width * scale).toInt()
                    height = (it.height * scale).toInt()
                }

                postUri(it.uri, width, height)
            }
            PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 선택_앨범"))
        }

        rcvAlbum.adapter = albumArray
    }

    @SuppressLint("InlinedApi")
    private fun getAlbumList() {
        CJLog.d(TAG, "pjcLog / $TAG / getAlbumList")
        // Does nothing once the fragment is detached and context is null.
        context?.let {
            // "모든 사진" goes first so it heads the bucket panel.
            albumBucketNameList.add("모든 사진")
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA
            )
            // Rows come newest-modified first, so the grid and every bucket list keep that order.
            val cursor = it.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
            )

            CJLog.d(TAG, "pjcLog / $TAG / getAlbumList / cursor : ${cursor}")
            CJLog.d(TAG, "pjcLog / $TAG / getAlbumList / cursor count : ${cursor?.count}")

            var tempList = arrayListOf<AlbumItem>()
            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val bucketColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)

                CJLog.d(TAG, "pjcLog / $TAG / contentResolver / size : ${it.count}")


                if (it.moveToFirst()) {
                    do {
                        // A continue here jumps to the do-while condition, so a bad row still
                        // moves the cursor on and still checks jobCancel.
                        val id = try {
                            it.getLong(idColumn)
                        } catch (e: Exception) {
                            continue
                        }
                        // Items are addressed by a content Uri built from the row id, and the DATA
                        // path is kept for decoding and for the bucket fallback.
                        val contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString()) ?: continue
                        val path = try {
                            it.getString(pathColumn) ?: continue
                        } catch (e: Exception) {
                            continue
                        }

                        // Without a bucket name, fall back to the parent folder name of the file path
                        val bucketName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                it.getString(bucketColumn)
                            } catch (iae: Exception) {
                                ""
                            }
                        } else {
                            ""
                        }.run {
                            if (isEmpty()) {
                                path.split(File.separator).takeIf { list -> list.size > 1 }?.let { list -> list[list.size - 2] } ?: ""
                            } else {
                                this
                            }
                        }

                        // The three values from getImageInfo fill the item's last three fields in
                        // order; the tap handlers read them as width, height and degrees.
                        val info = Utils.getImageInfo(path)
                        val item = AlbumItem(bucketName, id, contentUri, path, info.first, info.second, info.third)
                        tempList.add(item)
                        albumList.add(item)
                        if (!albumBucketNameList.contains(bucketName)) {
                            albumBucketNameList.add(bucketName)
                        }

                        // Hand items to the adapter in batches of 20
                        if (tempList.size == 20) {
                            val message = handler.obtainMessage(MessageType.MODIFY_ALBUM.what, tempList)
                            handler.sendMessage(message)
                            tempList = arrayListOf()
                        }

                    } while (it.moveToNext() && !jobCancel)
                } else {
                    // An empty cursor shows the empty-state layout. The code below still runs and
                    // sends a final empty batch and the bucket messages.
                    activity?.runOnUiThread {
                        lyEmptyAlbum.visibility = View.VISIBLE
                    }
                }

                // On cancel, the partial albumList is dropped and the final batch, bucket build
                // and ALBUM_COMPLETE are skipped.
                if (jobCancel) {
                    albumList.clear()
                    CJLog.d(TAG, "pjcLog / $TAG / contentResolver / albumList Cancel")
                } else {
                    CJLog.d(TAG, "pjcLog / $TAG / contentResolver / albumList Complete")
                    val message = handler.obtainMessage(MessageType.MODIFY_ALBUM.what, tempList)
                    handler.sendMessage(message)

                    // Builds each bucket's list by filtering albumList on the item's bucket field;
                    // a name shared by two folders merges into one bucket.
                    for (bucket in albumBucketNameList) {
                        albumBucketList[bucket] = albumList.filter { item -> item.bucket == bucket }.toMutableList()
                    }
                    // Must come after the loop: the loop gives "모든 사진" a filtered list that is
                    // usually empty, and this line replaces it with the full list.
                    albumBucketList["모든 사진"] = albumList

                    // Both messages are sent after the last batch and are handled in order, so the
                    // panel is built from the complete map.
                    handler.sendEmptyMessage(MessageType.MAKE_BUCKET.what)
                    handler.sendEmptyMessage(MessageType.ALBUM_COMPLETE.what)

                    activity?.runOnUiThread {
                        CJLog.d(TAG, "pjcLog / $TAG / getAlbumList / 로딩종료")
                        // The panel opens here only if the user asked for it while loading, which
                        // is shown by the dialog being added.
                        if (progressDialog.isAdded) {
                            showAlbumBucketShadow()
                            progressDialog.dismiss()
                        }
                    }
                    // Set after the UI work has only been queued, so a tap just before that still
                    // goes to the dialog branch.
                    mIsGetAlbum = true
                }
            }
        }
    }

    private fun modifyAlbumAdapter(list: List<AlbumItem>) {
        CJLog.d(TAG, "pjcLog / $TAG / modifyAlbumAdapter")
        albumArray?.addItem(list)
    }

    private fun setAlbumBucket() {
        CJLog.d(TAG, "pjcLog / $TAG / setAlbumBucket")
        // These checks return early when the synthetic view references are null, for example after
        // the view is gone.
        if (rcvAlbumBucket == null) {
            return
        }

        if (lyAlbumBucket == null) {
            return
        }

        rcvAlbumBucket.layoutManager = LinearLayoutManager(context)
        rcvAlbumBucket.adapter = AlbumBucketAdapter(
            context,
            albumBucketNameList,
            albumBucketList
        ) {
            CJLog.d(TAG, "pjcLog / $TAG / setAlbumBucket / AlbumBucketAdapter")
            // Choosing a bucket rebinds the grid to that bucket's list, retitles the navigator and
            // closes the panel.
            albumBucketList[it]?.let { item -> setAlbumAdapter(item) }
            bucketName = it
            vNavigator.setTitle(bucketName, spread = false)
            hideAlbumBucketShadow()
            spreadListener?.invoke(false)
        }

        // Posted so the heights are read after layout. The panel is then parked above view by its
        // own height plus the navigator's, so hideAlbumBucketShadow and showAlbumBucketShadow
        // slide it between that offset and 0. Any exception during this step is silently ignored.
        lyAlbumBucket.post {
            try {
                albumBucketHeight = lyAlbumBucket.height.toFloat()
                context?.let { ctx ->
                    albumBucketHeight += vNavigator.height.toFloat()
                }
                lyAlbumBucket.translationY = -albumBucketHeight
                lyAlbumBucket.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(false))
    }

    private fun postUri(uri: Uri, width: Int?, height: Int?) {
        CJLog.d(TAG, "pjcLog / $TAG / postUri / Uri : $uri")
        // The loading flag goes out first so subscribers can show progress before handling the
        // image event.
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(true))
        PhotoBus.bus.post(PhotoBus.Event.PictureUri(uri, "album", width, height))
    }

    /**
     * Rotates and then scales in one matrix, so scale 0.5 with 90 degrees turns a 4000x3000 file
     * into a 1500x2000 bitmap. If decoding fails, a null bitmap is posted.
     */
    private fun postBitmap(path: String, degrees: Float, scale: Float) {
        CJLog.d(TAG, "pjcLog / $TAG / postBitmap / path : $path")
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(true))
        val original = BitmapFactory.decodeFile(path)
        val matrix = Matrix()
        matrix.postRotate(degrees)
        matrix.postScale(scale, scale)
        val bitmap = original?.run {
            Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        }
        PhotoBus.bus.post(PhotoBus.Event.Picture(bitmap, "album"))

        // The decoded original is recycled once the transformed copy has been posted; only that
        // copy is passed on.
        if (original != null && !original.isRecycled) {
            original.recycle()
        }
    }
}
