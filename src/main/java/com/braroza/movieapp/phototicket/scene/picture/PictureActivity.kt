/*
 * Lets the user pick a picture from one of four sources (album, camera, poster, Instagram) and
 * then opens FrontActivity with it. A tab fragment picks which source fragment is visible in
 * lyMain. Each source fragment is created on first use and after that only shown or hidden.
 * Pictures come back as PhotoBus events, either as a bitmap or as a Uri that is loaded here; the
 * full image and a small thumbnail are stored in PhotoValue before FrontActivity starts, and a
 * failure shows an alert instead. The bus registration, the poster request and the Uri-loading
 * coroutines are all released in onDestroy.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.scene.BaseActivity
import com.braroza.movieapp.phototicket.scene.front.FrontActivity
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureActivity: BaseActivity() {

    /**
     * Each of the four source fragments stays null until its tab is first picked; after that the
     * same instance is reused, so its state survives tab switches.
     */
    internal var albumFragment: AlbumFragment? = null
    private var cameraFragment: CameraFragment? = null
    private var posterFragment: PosterFragment? = null
    /**
     * Set only when the poster request succeeds with non-null data; it stays null when there is no
     * movie code, the request fails, or the reply has not arrived yet.
     */
    private var posterList: RestfulResponse.PosterList? = null
    private var instagramFragment: InstagramFragment? = null
    /**
     * Assigned in initView, which onCreate calls, before any album spread callback can reach it.
     */
    private lateinit var tabFragment: PictureTabFragment

    /**
     * Holds the poster-list subscription so onDestroy can dispose it and a late reply no longer
     * writes posterList.
     */
    private val cDisposable = CompositeDisposable()
    /**
     * Every coroutine launched by eventPictureUri is appended here and never removed, so onDestroy
     * cancels each one, finished or not.
     */
    private var jobs = ArrayList<Job>()

    /**
     * This method is called when the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_picture)

        // Registering here lets the @Subscribe methods below receive events; onDestroy
        // unregisters, so events stop once the activity is destroyed.
        PhotoBus.bus.register(this)

        // The request starts before the tabs exist, so the list may already be present when the
        // poster tab is first opened.
        apiPosterList()
        initView()
    }

    /**
     * This method is called before activity destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        if(! cDisposable.isDisposed) cDisposable.dispose()
        for(job in jobs)  job.cancel()

        PhotoBus.bus.unregister(this)
    }

    /**
     * to initialize a view
     */
    private fun initView() {
        val transaction = supportFragmentManager.beginTransaction()

        tabFragment = PictureTabFragment()
        // On each tab pick the matching fragment is shown, and the tab's code is then stored as
        // the payment image code.
        tabFragment.selectListener = { type ->
            when(type) {
                PictureTabFragment.Type.ALBUM -> album()
                PictureTabFragment.Type.CAMERA -> camera()
                PictureTabFragment.Type.POSTER -> poster()
                PictureTabFragment.Type.INSTAGRAM -> instagram()
            }

            PhotoValue.setPaymentData(imageCode = type.code)
        }
        transaction.add(R.id.lyTab, tabFragment)
        transaction.commit()

        // The album is shown directly rather than through selectListener, so setPaymentData is not
        // called for this first tab.
        album()
    }

    /**
     * Album Fragment 를 띄운다.
     */
    private fun album() {
        // The fragment is created and added once, then shown while the other existing fragments
        // are hidden; each add, show or hide is committed as its own transaction.
        if(albumFragment == null) {
            albumFragment = AlbumFragment()
            albumFragment!!.closeListener = { finish() }
            // Lets the album fragment tell the tab fragment to shade itself while the album bucket
            // list is spread.
            albumFragment!!.spreadListener = { spread -> tabFragment.albumBucketShadow(spread) }

            var transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.lyMain, albumFragment!!)
            transaction.commit()
        }
        if(albumFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.show(albumFragment!!)
            transaction.commit()
        }
        if(cameraFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(cameraFragment!!)
            transaction.commit()
        }
        if(posterFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(posterFragment!!)
            transaction.commit()
        }
        if(instagramFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(instagramFragment!!)
            transaction.commit()
        }

        hideKeyboard()
    }

    /**
     * Camera Fragment 를 띄운다.
     */
    private fun camera() {
        // Follows the same pattern as album(), with the camera fragment as the visible one.
        if(cameraFragment == null) {
            cameraFragment = CameraFragment()
            cameraFragment!!.closeListener = { finish() }

            var transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.lyMain, cameraFragment!!)
            transaction.commit()
        }
        if(albumFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(albumFragment!!)
            transaction.commit()
        }
        if(cameraFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.show(cameraFragment!!)
            transaction.commit()
        }
        if(posterFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(posterFragment!!)
            transaction.commit()
        }
        if(instagramFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(instagramFragment!!)
            transaction.commit()
        }

        hideKeyboard()
    }

    /**
     * Poster Fragment 를 띄운다.
     */
    private fun poster() {
        if(posterFragment == null) {
            posterFragment = PosterFragment()

            // The poster list is handed over when the fragment is first created. If it has not
            // arrived yet, the fragment asks for it itself.
            if(posterList != null)  posterFragment!!.setData(posterList!!)

            // The movie code is copied only at creation, so a later change to ticketData does not
            // reach an existing poster fragment.
            posterFragment!!.movieCode = PhotoValue.ticketData?.movieCode

            posterFragment!!.closeListener = { finish() }

            var transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.lyMain, posterFragment!!)
            transaction.commit()
        }
        if(albumFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(albumFragment!!)
            transaction.commit()
        }
        if(cameraFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(cameraFragment!!)
            transaction.commit()
        }
        if(posterFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.show(posterFragment!!)
            transaction.commit()
        }
        if(instagramFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(instagramFragment!!)
            transaction.commit()
        }

        hideKeyboard()
    }

    /**
     * Instagram Fragment 를 띄운다.
     */
    private fun instagram() {
        // Follows the same pattern as the other tabs, but unlike them it does not hide the
        // keyboard afterwards.
        if(instagramFragment == null) {
            instagramFragment = InstagramFragment()
            instagramFragment!!.closeListener = { finish() }

            var transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.lyMain, instagramFragment!!)
            transaction.commit()
        }
        if(albumFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(albumFragment!!)
            transaction.commit()
        }
        if(cameraFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(cameraFragment!!)
            transaction.commit()
        }
        if(posterFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.hide(posterFragment!!)
            transaction.commit()
        }
        if(instagramFragment != null) {
            var transaction = supportFragmentManager.beginTransaction()
            transaction.show(instagramFragment!!)
            transaction.commit()
        }
    }

    /**
     * to hide a keyboard
     */
    private fun hideKeyboard() {
        var inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's token, so the keyboard closes whichever view inside the window has
        // focus.
        inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * to show a loading view
     */
    private fun showLoading() {
        // Setting a listener, even a null one, makes the overlay clickable, so it takes taps meant
        // for the views beneath it while loading.
        findViewById<LinearLayout>(R.id.lyLoading).setOnClickListener(null)
        findViewById<LinearLayout>(R.id.lyLoading).visibility = View.VISIBLE
    }

    /**
     * to hide a loading view
     */
    internal fun hideLoading() {
        // INVISIBLE hides the overlay but keeps its layout space. The error alerts below call this
        // when they close.
        findViewById<LinearLayout>(R.id.lyLoading).visibility = View.INVISIBLE
    }

    /**
     * Front Activity 를 띄운다.
     * @param type 이미지를 가져온 type
     */
    private fun startFrontActivity(type: String? = null) {
        val intent = Intent(this@PictureActivity, FrontActivity::class.java)

        // The extra is sent only for Uri pictures; the bitmap path calls this without a type.
        if(type != null)    intent.putExtra("PictureType", type)

        startActivity(intent)
    }

    /**
     * 포스터 리스트 받아오는 API
     */
    private fun apiPosterList() {
        // Without ticket data or a movie code no request is made, and posterList stays null.
        val movieCode = PhotoValue.ticketData?.movieCode ?: return
        val request = RestfulRequest.PosterList(movieCode, 1, 20)

        val disposable = RestfulApi.posterList(request)
            .subscribe({
                CJLog.d(javaClass.simpleName, "PictureActivity / apiPosterList / success")

                // A reply without data leaves posterList unchanged.
                val data = it.data ?: return@subscribe

                posterList = data
            }, {
                // A failure is only logged; the poster fragment then has no list handed to it
                // here.
                CJLog.e(javaClass.simpleName, "PictureActivity / apiPosterList / fail / message : ${it?.message}")
            })
        disposable.addTo(cDisposable)
    }

    /**
     * bitmap 으로 이미지가 왔을 떄 처리하는 이벤트
     * @param event
     */
    @Subscribe
    fun eventPicture(event: PhotoBus.Event.Picture) {
        // A null bitmap shows an alert. When it closes, an album source also clears the cached
        // album list and reloads it, and the loading overlay is hidden.
        if(event.bitmap == null) {
            Utils.alertDialog(this, resources.getString(R.string.picture_album_image_error), {
                if(event.type == "album") {
                    PhotoValue.albumList.clear()
                    albumFragment?.runAlbumList()
                }

                hideLoading()
            })
        } else {
            PhotoValue.picture = event.bitmap

            val w = Utils.dpToPx(this, 60)
            // The height keeps the source aspect ratio: at 3x density w is 180 px, so a 1000×1500
            // bitmap gives h = (int)(180 × 1.5) = 270.
            val h = (w * (event.bitmap.height.toDouble()/event.bitmap.width.toDouble())).toInt()

            // The last argument false scales without filtering.
            PhotoValue.pictureThumb = Bitmap.createScaledBitmap(event.bitmap, w, h, false)

            startFrontActivity()
        }
    }

    /**
     * Picture Uri 가 왔을 떄 이벤트 처리
     */
    @Subscribe
    fun eventPictureUri(event: PhotoBus.Event.PictureUri) {
        // The scope is not tied to the activity, which is why the job is kept in jobs for
        // onDestroy to cancel.
        jobs.add(CoroutineScope(Dispatchers.Main).launch {
            var bStartActivity = true

            // Picasso's get() blocks while it loads, so all loading runs on Dispatchers.Default,
            // off the main thread.
            withContext(Dispatchers.Default) {
                // When both sizes are given, the image is resized and center-cropped to exactly
                // that size. Otherwise it is loaded at full decoded size.
                if (event.width != null && event.height != null) {
                    try {
                        PhotoValue.picture = Picasso.get().load(event.uri).resize(
                            event.width,
                            event.height
                        ).centerCrop().get().also { ensureActive() }
                    } catch (e: Exception) {
                        bStartActivity = false
                    }
                } else {
                    try {
                        PhotoValue.picture = Picasso.get().load(event.uri).get().also { ensureActive() }
                    } catch (e: Exception) {
                        bStartActivity = false
                    }
                }

                // The thumbnail is loaded only when the main picture succeeded. It is a square w×w
                // center crop, unlike the aspect-kept thumbnail in eventPicture.
                if(bStartActivity) {
                    val w = Utils.dpToPx(this@PictureActivity, 60)
                    try {
                        PhotoValue.pictureThumb =
                            Picasso.get().load(event.uri).resize(w, w).centerCrop().get().also { ensureActive() }
                    } catch (e: Exception) {
                        bStartActivity = false
                    }
                }
            }

            // This runs after withContext returns, back on the main thread, so starting the
            // activity or showing the alert happens on the UI thread.
            if(bStartActivity) {
                startFrontActivity(event.type)
            } else {
                // The failure alert has the same close handling as eventPicture's null-bitmap
                // case.
                Utils.alertDialog(this@PictureActivity, resources.getString(R.string.picture_album_image_error), {
                    if(event.type == "album") {
                        PhotoValue.albumList.clear()
                        albumFragment?.runAlbumList()
                    }

                    hideLoading()
                })
            }
        })
    }

    /**
     * Photo Ticket 을 이용완료 눌렀을 때 이벤트 처리
     */
    @Subscribe
    fun eventPhotoTicketConfirm(event: PhotoBus.Event.PhotoTicketConfirm) {
        // The activity closes only when the event carries confirm = true; otherwise it is ignored.
        if(event.confirm) finish()
    }

    /**
     * 로딩 처리
     */
    @Subscribe
    fun eventPictureLoading(event: PhotoBus.Event.PictureLoading) {
        // Lets other screens show or hide this activity's loading overlay through the bus.
        if(event.show) showLoading()
        else    hideLoading()
    }
}
