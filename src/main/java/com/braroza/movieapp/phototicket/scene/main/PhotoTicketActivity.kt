/*
 * Runs the photo ticket editor screen. On launch it builds ticket data from the launch extras, or
 * restores a saved session from preferences, and starts a reservation lookup. It shows an empty
 * view until the first ticket exists, then shows a hidden PhotoTicketFragment. Events on PhotoBus
 * drive the rest: add requests open PictureActivity, confirmations append ticket views, make
 * events refresh the count, and a payment event saves the session and returns the payment JSON as
 * the activity result. Shared state lives in PhotoValue and in companion fields, so onCreate
 * clears it first. While the screen is resumed, a main-looper handler broadcasts a session renew
 * at once and then every ten minutes.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoBus.Event
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ServerWeb
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.scene.BaseActivity
import com.braroza.movieapp.phototicket.scene.picture.PictureActivity
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.PreferenceHelper
import com.braroza.movieapp.phototicket.util.PreferenceKey
import com.braroza.movieapp.phototicket.util.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.otto.Subscribe

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.net.URLDecoder
import java.net.URLEncoder

import kotlinx.coroutines.Job

class PhotoTicketActivity : BaseActivity() {
    companion object Share {
        /**
         * The same string serves as both the broadcast action and the extra key in
         * mSessionHandler.
         */
        const val PHOTO_TICKET_SESSIONRENEW_BROADCAST = "photo_ticket_session_renew_broadcast"
        private const val PUSH_MENU_ID_MAIN = "INPT01"
        private const val PUSH_MENU_ID_LIST = "INPT02"
        @JvmStatic
        fun isPhotoTicketPush(menuId: String?): Boolean {
            // Comparing the non-null constants with menuId means a null menuId yields false. Only
            // the two listed ids yield true.
            return PUSH_MENU_ID_MAIN == menuId || PUSH_MENU_ID_LIST == menuId
        }

        /**
         * Set in onCreate and nulled in onDestroy through the helper methods near the end of the
         * class.
         */
        @JvmStatic
        var mContextPhotoTicketActivity: PhotoTicketActivity? = null
        /**
         * Backing field for hasPhotoTicketForeground. onCreate and onResume set it true; onPause
         * and onDestroy set it false.
         */
        @JvmStatic
        var mIsPhotoTicketActivityForeground = false
        /**
         * Assigned at the end of onCreate. Until then getPermissionNeverSee returns null and
         * setPermissionNeverSee does nothing. Because it sits in the companion, every instance
         * shares it.
         */
        var pref: SharedPreferences? = null
        /**
         * These key constants are the extra names read in setTicketData. There, each local val
         * shadows its constant only after its own declaration, so every getString call still
         * receives the companion key.
         */
        @JvmStatic
        val saleNo = "saleNo"
        @JvmStatic
        val cinemaName = "cinemaName"
        @JvmStatic
        val cinemaCode = "cinemaCode"
        @JvmStatic
        val screenCode = "screenCode"
        @JvmStatic
        val screenDate = "screenDate"
        @JvmStatic
        val screenNumber = "screenNumber"
        @JvmStatic
        val movieCode = "movieCode"
        @JvmStatic
        val printAvailableThisCinemaOnly = "printAvailableThisCinemaOnly"
        @JvmStatic
        val photoMakingCnt = "photoMakingCnt"
        @JvmStatic
        val mPhotoPid = "mPhotoPid"
        @JvmStatic
        val ticketMoney = "ticketMoney"
        /**
         * Extra key under which payment() returns the serialized make data through setResult.
         */
        @JvmStatic
        val JAVASCRIPT_REQ_BUY_PARAM = "PHOTO_TICKET_PAYMENT_PARAM"
        /**
         * Script string placed in the session-renew broadcast extra.
         */
        @JvmStatic
        val JAVASCRIPT_REQ_SESSION = "javascript:CGVMphotoInterface.MphotoSessionRenew()"
        @JvmStatic
        val JAVASCRIPT_REQ_BUY_QUERY =
            "javascript:CGVMphotoInterface.MphotoTicketPayBuyInfo('%s')"
        /**
         * Local broadcast action for eventAnalytics. The three keys below name its category,
         * action and label extras.
         */
        @JvmStatic
        val BROADCAST_FILTER_ACTION = "PhotoTicketAnalytics"
        @JvmStatic
        val ANALYTICS_CATEGORY = "category"
        @JvmStatic
        val ANALYTICS_ACTION = "action"
        @JvmStatic
        val ANALYTICS_LABEL = "label"
        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult. It
         * is also the suffix of the never-see preference key and the nonzero value that
         * showNaverSeeAlert stores.
         */
        @JvmStatic
        val REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET = 7005
        val REQUEST_PERMISSION_STORAGE_FROM_EXTERNAL_WEB_IMAGE_DOWNLOAD = 7002

        /**
         * Appends saleNo and urlType to the main URL, then encodes the whole string, so '?', '&'
         * and '=' become %3F, %26 and %3D. For saleNo "123", the result is "?mPhotoReturnUrl="
         * followed by the encoded "…?saleNo=123&urlType=10". If encoding fails, only the base URL
         * is encoded and saleNo is dropped.
         */
        @JvmStatic
        fun getPhotoLaunchUrl(saleNo: String): String {
            var returnUrl: String? =
                (ServerWeb.Main.url) + "?saleNo=" + saleNo + "&urlType=" + "10"
            try {
                returnUrl = URLEncoder.encode(returnUrl, "UTF-8")
            } catch (ex: Exception) {
                returnUrl = URLEncoder.encode(ServerWeb.Main.url, "UTF-8")
            }
            return "?mPhotoReturnUrl=$returnUrl"
        }

        @JvmStatic
        fun getPhotoLinkUrl(link: String): String {
            var url: String? = link
            // If encoding throws, the exception is swallowed and the link goes into the query
            // unencoded.
            try {
                url = URLEncoder.encode(url, "UTF-8")
            } catch (ignored: Exception) {
            }
            return "?mPhotoReturnUrl=$url"
        }

        @JvmStatic
        fun getPhotoTermsUrl(): String {
            var url: String? = ServerWeb.Terms.url
            // Same pattern as getPhotoLinkUrl, applied to the terms URL.
            try {
                url = URLEncoder.encode(url, "UTF-8")
            } catch (ignored: Exception) {
            }
            return "?mPhotoReturnUrl=$url"
        }
    }

    /**
     * Assigned only in initView, after PhotoValue.ticketData is confirmed non-null.
     * showPhotoTicket, addPhotoTicket, hidePhotoTicket, payment and savePhotoTicketInfo touch it.
     * Reaching any of them before the assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var photoTicketFragment: PhotoTicketFragment
    /**
     * True only when the intent lacked complete ticket data and the saved session was restored. In
     * that case onCreate renders the restored tickets.
     */
    private var readPreference = false
    private var jobs = arrayListOf<Job>()
    /**
     * Holds the reservation lookup subscription. It is disposed in onDestroy, so the result
     * callback cannot run against a destroyed screen.
     */
    private val cDisposable = CompositeDisposable()
    /**
     * Uses message what 0 only. handleMessage reschedules itself, which forms a loop that runs
     * until onPause removes the pending message.
     */
    private val mSessionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {          // 세션유지 브로드캐스트 발송("javascript:CGVMphotoInterface.MphotoSessionRenew()")
            super.handleMessage(msg)
            // Sent with the global sendBroadcast, not the LocalBroadcastManager used for
            // analytics.
            val intent = Intent(PHOTO_TICKET_SESSIONRENEW_BROADCAST)
            intent.putExtra(PHOTO_TICKET_SESSIONRENEW_BROADCAST, JAVASCRIPT_REQ_SESSION)
            sendBroadcast(intent)
            CJLog.d("PhotoTicketActivity / mSessionHandler")
            // 다시 10분후 예약
            startSessionHandler(600000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The bus is registered, PreferenceHelper is initialised before any
        // preference read or clear, and leftover shared state is wiped before new ticket data is
        // written.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_ticket)
        PhotoBus.bus.register(this)
        PreferenceHelper.init(this)
        clearData()

        // Header params are copied into PhotoValue before setTicketData fires the reservation
        // request.
        getIntentData()

        setContextPhotoTicket(this)
        hasPhotoTicketForeground = true

        // Fresh extras take priority. Only if they are incomplete is the saved session tried. If
        // both fail, an error alert finishes the screen on dismissal. initView still runs, but it
        // returns early after setting up the navigator.
        if (setTicketData().not()) {
            readPreference = readPhotoTicketInfo()
            if (readPreference.not()) {
                Utils.alertNetworkError(this) {
                    finish()
                }
            }
        }
        initView()
        if (readPreference) {
            // Posted to run after the current onCreate work, so the fragment add and hide
            // transactions queued in initView are processed before the fragment is shown.
            Handler().post {
                showPhotoTicket()
            }
        }
        // Set last. The never-see helpers used by the permission flow are no-ops until this
        // assignment runs.
        pref = getSharedPreferences(
            "CgvConfiguration",
            MODE_PRIVATE
        )
    }

    // 세션유지 메시지를 delay 후에 예약
    private fun startSessionHandler(delay: Long) {
        CJLog.d("PhotoTicketActivity / startSessionHandler")
        // Removing any pending message first keeps a single renew scheduled. Repeated resumes
        // therefore never stack parallel ten-minute loops.
        mSessionHandler.removeMessages(0)
        mSessionHandler.sendEmptyMessageDelayed(0, delay)
    }

    /**
     * Set in onPause and cleared in onResume. In the shown code it is only logged.
     */
    private var mIsPause = false
    override fun onResume() {
        super.onResume()
        CJLog.d("PhotoTicketActivity / onResume")
        // A delay of 0 sends one renew immediately on every resume. handleMessage then schedules
        // the next one 600000 ms (ten minutes) later.
        startSessionHandler(0)

        CJLog.d("PhotoTicketActivity / onResume / mIsPause : $mIsPause")
        if (mIsPause) {
            mIsPause = false
        }

        if (hasPhotoTicketForeground.not()) {
            hasPhotoTicketForeground = true
        }
    }

    override fun onPause() {
        super.onPause()
        CJLog.d("PhotoTicketActivity / onPause")

        mIsPause = true

        // Stops the renew loop while the screen is not resumed. onResume restarts it.
        mSessionHandler.removeMessages(0)
        hasPhotoTicketForeground = false
    }

    override fun onDestroy() {
        // Disposing and cancelling happen before super.onDestroy so no pending work outlives the
        // screen.
        if (cDisposable.isDisposed.not()) {
            cDisposable.dispose()
        }
        jobs.forEach {
            it.cancel()
        }
        super.onDestroy()
        PhotoBus.bus.unregister(this)
        // Deletes the working photo files, as clearData does at creation.
        Utils.clearPhotoTicketDir(this)
        hasPhotoTicketForeground = false
        // The static reference is cleared only if one is set. removeContextPhotoTicket ignores its
        // argument.
        getContextPhotoTicket()?.let {
            CJLog.d("PhotoTicketActivity / onDestroy / getContextWebContent :  $it")
            removeContextPhotoTicket(this)
        }
    }

    override fun onBackPressed() {
        // With at least one ticket made, back asks for confirmation. With a make count of 0 it
        // closes directly.
        if (PhotoValue.photoTicketMakeData.makeCount > 0) {
            exitAlertDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun initView() {
        // The made count is fixed at "0" here. eventPhotoTicketMake later rewrites the title with
        // the real count.
        val title =
            String.format(resources.getString(R.string.main_navigator_ticket_count), "0", "${PhotoValue.ticketData?.photoMakingCnt}")
        findViewById<Navigator>(R.id.vNavigator).apply {
            setView(Navigator.Type.Main, title)
            // Only the left button is handled, and only when isLeft is non-null. It follows the
            // same confirm-or-finish rule as onBackPressed.
            buttonClickListener = { isLeft, isRight ->
                if (isLeft != null) {
                    if (PhotoValue.photoTicketMakeData.makeCount > 0) {
                        exitAlertDialog()
                    } else {
                        finish()
                    }
                }
            }
        }

        // Without ticket data the fragment is never created, and the empty view keeps its
        // defaults.
        val ticketData = PhotoValue.ticketData ?: return

        val fragmentManager = supportFragmentManager
        photoTicketFragment = PhotoTicketFragment()
        // The fragment is added and then hidden in two separate transactions. It exists but stays
        // invisible until showPhotoTicket or addPhotoTicket shows it.
        fragmentManager.beginTransaction()
            .add(R.id.lyPhotoTicket, photoTicketFragment)
            .commit()
        fragmentManager.beginTransaction()
            .hide(photoTicketFragment)
            .commit()

        val str = resources.getString(R.string.main_empty_desc)
        val message = String.format(str, ticketData.photoMakingCnt)
        val ss = SpannableStringBuilder(message)
        // Chooses the highlighted range from the digit count. Below 10 it covers characters 1–3
        // (end 4 exclusive); from 10 up it moves one place to 2–4. For example, count 5 gives
        // [1,4) and count 12 gives [2,5). Three-digit counts use the two-digit offsets.
        val start = if (ticketData.photoMakingCnt < 10) 1 else 2
        val end = if (ticketData.photoMakingCnt < 10) 4 else 5
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#222222")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(Utils.dpToPx(this@PhotoTicketActivity, 14)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).setText(
            ss,
            String.format(
                resources.getString(R.string.main_print_this_cinema_only),
                ticketData.cinemaName
            ),
            ticketData.printAvailableThisCinemaOnly == "Y"
        )
        // The make button always goes through the permission check before PictureActivity can
        // open.
        findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).addListener = {
            CJLog.d("PhotoTicketActivity / initView / addListener 만들기 버튼")
            checkRequestPermission()
        }
        // Posted so the container has been laid out. Before the first layout pass its width and
        // height are still 0.
        findViewById<ConstraintLayout>(R.id.lyPhotoTicket).post {
            findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).setScale(
                findViewById<ConstraintLayout>(R.id.lyPhotoTicket).width,
                findViewById<ConstraintLayout>(R.id.lyPhotoTicket).height
            )
        }
    }

    private fun exitAlertDialog() {
        // Confirm finishes the screen; the cancel lambda does nothing.
        Utils.alertDialog(this, resources.getString(R.string.main_close_message), { finish() }, { })
    }

    private fun showPhotoTicket() {
        // Renders the whole restored list from position 0. commitAllowingStateLoss does not throw
        // if the state has already been saved, unlike commit.
        photoTicketFragment.setTicketView(this, 0, PhotoValue.photoTicketList)
        // INVISIBLE hides the empty view but keeps its layout space.
        val tr = supportFragmentManager.beginTransaction()
        tr.show(photoTicketFragment).commitAllowingStateLoss()
        findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).visibility = View.INVISIBLE
    }

    private fun addPhotoTicket() {
        // Appends the ticket that startPicture stored in PhotoValue.photoTicketData. If none is
        // stored, nothing changes.
        val photoTicketData = PhotoValue.photoTicketData ?: return
        photoTicketFragment.addTicketView(this, photoTicketData)
        val tr = supportFragmentManager.beginTransaction()
        tr.show(photoTicketFragment).commitAllowingStateLoss()
        findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).visibility = View.INVISIBLE
    }

    private fun hidePhotoTicket() {
        // Called from eventPhotoTicketMake once the count reaches zero; that caller also makes the
        // empty view visible.
        supportFragmentManager.beginTransaction()
            .hide(photoTicketFragment)
            .commit()
    }

    private fun getIntentData() {
        // Copies each header extra into PhotoValue.apiHeaderParams under the same key. Absent
        // extras are skipped.
        intent.extras?.let {
            it.getString("UserID")?.let {
                PhotoValue.apiHeaderParams.put("UserID", it)
            }
            it.getString("x-cgv-app-type")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-app-type", it)
            }
            it.getString("x-cgv-app-ver")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-app-ver", it)
            }
            it.getString("x-cgv-device-id")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-device-id", it)
            }
            it.getString("x-cgv-device-os-type")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-device-os-type", it)
            }
            it.getString("x-cgv-device-os-ver")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-device-os-ver", it)
            }
            it.getString("x-cgv-device-name")?.let {
                PhotoValue.apiHeaderParams.put("x-cgv-device-name", it)
            }
        }
    }

    /**
     * Returns true only when all eleven extras are present and photoMakingCnt and ticketMoney
     * parse as Int. For example, "3" becomes 3, while "three" makes toIntOrNull return null, so
     * the method returns false. Any failure returns before PhotoValue is touched. true is returned
     * once the request is started, not when its response arrives.
     */
    private fun setTicketData(): Boolean {
        intent.extras?.let { extras ->
            val saleNo = extras.getString(saleNo) ?: return false
            val cinemaName = extras.getString(cinemaName) ?: return false
            val cinemaCode = extras.getString(cinemaCode) ?: return false
            val screenCode = extras.getString(screenCode) ?: return false
            val screenDate = extras.getString(screenDate) ?: return false
            val screenNumber = extras.getString(screenNumber) ?: return false
            val movieCode = extras.getString(movieCode) ?: return false
            val printAvailableThisCinemaOnly = extras.getString(printAvailableThisCinemaOnly) ?: return false
            val photoMakingCnt = extras.getString(photoMakingCnt)?.toIntOrNull() ?: return false
            val mPhotoPid = extras.getString(mPhotoPid) ?: return false
            val ticketMoney = extras.getString(ticketMoney)?.toIntOrNull() ?: return false
            PhotoValue.ticketData = PhotoClass.TicketData(
                saleNo = saleNo,
                cinemaName = URLDecoder.decode(cinemaName, "UTF-8"),
                cinemaCode = cinemaCode,
                screenCode = screenCode,
                screenDate = screenDate,
                screenNumber = screenNumber,
                movieCode = movieCode,
                printAvailableThisCinemaOnly = printAvailableThisCinemaOnly,
                photoMakingCnt = photoMakingCnt,
                mPhotoPid = mPhotoPid,
                ticketMoney = ticketMoney,
            )
            // payment() later adds the reservation and image fields through the same setter.
            PhotoValue.setPaymentData(
                saleNo = saleNo,
                cinemaCode = cinemaCode,
                screenDate = screenDate,
                screenCode = screenCode,
                screenNumber = screenNumber,
                movieCode = movieCode
            )
            val json = GsonBuilder().setPrettyPrinting().create().toJson(PhotoValue.ticketData)
            CJLog.d("ticketData : $json")
            // After this, readPhotoTicketInfo can no longer restore the previous saved session.
            PreferenceHelper.clear()    // 저장된 데이터 초기화
            apiReserveTickInfo()
            return true
        }
        return false
    }

    private fun clearData() {
        // Wipes files and PhotoValue together, so no tickets from a prior run remain.
        Utils.clearPhotoTicketDir(this)
        PhotoValue.clear()
    }

    private fun startPicture(index: Long? = null) {
        CJLog.d("PhotoTicketActivity / permissionListener / onPermissionGranted")
        // The current time in milliseconds is the default index for a new ticket. An index carried
        // by an AddPhotoTicket event is used instead when given.
        val photoTicketData = PhotoClass.PhotoTicketData(index ?: System.currentTimeMillis())
        PhotoValue.photoTicketData = photoTicketData
        val intent = Intent(this, PictureActivity::class.java)
        startActivity(intent)
        // Posting to PhotoBus reaches eventAnalytics on this screen, which turns the action into a
        // local broadcast.
        PhotoBus.bus.post(Event.Analytics("이미지 만들기"))
    }

    private fun checkRequestPermission() {
        CJLog.d("PhotoTicketActivity / permissionListener / checkTedPermission")
        // On API 33 and later the media-read permissions are requested; earlier versions request
        // the storage permissions. Both sets include CAMERA.
        val checkPermissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        CJLog.d("PhotoTicketActivity / permissionListener / hasPermissions : ${hasPermissions(this, *checkPermissions)}")
        if (hasPermissions(this, *checkPermissions)) {

            val requestCode = REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET
            CJLog.d("pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / getPermissionNeverSee : ${getPermissionNeverSee(requestCode)}")
            // getPermissionNeverSee returns null only when pref is unset; otherwise a missing key
            // reads as 0. Either way the stored value ends up as 0 before the picture screen
            // opens.
            getPermissionNeverSee(requestCode)?.let { permission ->

                // 0 이 아닌 값이면 0 으로 변경
                if (permission != 0) {
                    setPermissionNeverSee(requestCode, 0)
                }
            } ?: run {

                // 값이 없으면 0 으로 초기화
                setPermissionNeverSee(requestCode, 0)
            }

            startPicture()
        } else {
            // The request result comes back in onRequestPermissionsResult under the same code.
            ActivityCompat.requestPermissions(
                this,
                checkPermissions,
                REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET
            )
        }
    }

    /**
     * Returns false at the first permission not granted. It returns true when every permission is
     * granted, when the list is empty, or when context is null.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        CJLog.d("PhotoTicketActivity / hasPermissions / permissions : $permissions")
        if (context != null && permissions != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    CJLog.d("PhotoTicketActivity / hasPermissions / permission : $permission")
                    CJLog.d("PhotoTicketActivity / hasPermissions / checkSelfPermission == false")
                    return false
                }
            }
        }
        CJLog.d("PhotoTicketActivity / hasPermissions / checkSelfPermission == true")
        return true
    }

    private fun payment() {
        // Requires the reservation lookup to have succeeded with both numbers set. Otherwise the
        // payment event is ignored silently.
        val reserveTickInfo = PhotoValue.reserveTickInfo ?: return
        val reserveNo = reserveTickInfo.reserveNo ?: return
        val memberReserveNo = reserveTickInfo.memberReserveNo ?: return
        val photoMakingCnt = PhotoValue.photoTicketMakeData.makeCount.toString()
        PhotoValue.setPaymentData(
            reserveNo = reserveNo,
            memberReserveNo = memberReserveNo,
            imgCnt = photoMakingCnt,
            photoTicketDataList = photoTicketFragment.photoTickets
        )
        PhotoBus.bus.post(Event.Analytics("결제하기"))
        // Saves the session before finishing, so a later launch without extras can restore it
        // through readPhotoTicketInfo.
        savePhotoTicketInfo()

        val json = GsonBuilder().setPrettyPrinting().create().toJson(PhotoValue.photoTicketMakeData)
        CJLog.d("payment : $json")

        val intent = Intent()
        intent.putExtra(JAVASCRIPT_REQ_BUY_PARAM, json)
        // The JSON is handed back to the launching screen under JAVASCRIPT_REQ_BUY_PARAM with
        // RESULT_OK, and the screen then closes.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun savePhotoTicketInfo() {
        val ticketData = Gson().toJson(PhotoValue.ticketData)
        val reserveTickInfo = Gson().toJson(PhotoValue.reserveTickInfo)
        // Tickets whose index is -1 are left out of the saved list.
        val photoTicketDatas = photoTicketFragment.photoTickets.filter {
            it.index != -1L
        }
        // Only fields marked with @Expose are written for the ticket list. The other three values
        // use plain Gson.
        val photoTicketDataArray = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(PhotoClass.PhotoTicketDataArray(photoTicketDatas))
        val photoTicketMakeData = Gson().toJson(PhotoValue.photoTicketMakeData)
        PreferenceHelper.putData(PreferenceKey.TicketData, ticketData)
        PreferenceHelper.putData(PreferenceKey.ReserveTickInfo, reserveTickInfo)
        PreferenceHelper.putData(PreferenceKey.PhotoTicketList, photoTicketDataArray)
        PreferenceHelper.putData(PreferenceKey.PhotoTicketMakeData, photoTicketMakeData)
    }

    private fun readPhotoTicketInfo(): Boolean {
        val ticketData = PreferenceHelper.getString(PreferenceKey.TicketData)
        val reserveTickInfo = PreferenceHelper.getString(PreferenceKey.ReserveTickInfo)
        val photoTicketDataArray = PreferenceHelper.getString(PreferenceKey.PhotoTicketList)
        val photoTicketMakeData = PreferenceHelper.getString(PreferenceKey.PhotoTicketMakeData)

        // All four saved values must be non-empty. Any empty one returns false, and PhotoValue is
        // left unchanged.
        if (ticketData.isEmpty()) return false
        if (reserveTickInfo.isEmpty()) return false
        if (photoTicketDataArray.isEmpty()) return false
        if (photoTicketMakeData.isEmpty()) return false

        PhotoValue.ticketData = Gson().fromJson(ticketData, PhotoClass.TicketData::class.java)
        PhotoValue.reserveTickInfo =
            Gson().fromJson(reserveTickInfo, RestfulResponse.ReserveTickInfo::class.java)
        val array = Gson().fromJson(photoTicketDataArray, PhotoClass.PhotoTicketDataArray::class.java)
        // Replaces any existing list instead of appending to it.
        PhotoValue.photoTicketList = arrayListOf()
        array.array.forEach { photoTicketData ->
            photoTicketData.frontUri = Uri.parse(photoTicketData.frontUrl + "?deviceOs=android")
            photoTicketData.backUri = Uri.parse(photoTicketData.backUrl + "?deviceOs=android")
            PhotoValue.photoTicketList?.add(photoTicketData)
        }
        PhotoValue.photoTicketMakeData =
            Gson().fromJson(photoTicketMakeData, PhotoClass.PhotoTicketMakeData::class.java)
        return true
    }

    private fun apiReserveTickInfo() {
        val ticketData = PhotoValue.ticketData ?: return
        // Sends the ticket fields from setTicketData. A successful response with data stores it
        // for payment(). A failed request is only logged, and reserveTickInfo stays null.
        RestfulApi.reserveTickInfo(
            RestfulRequest.ReserveTickInfo(
                saleNo = ticketData.saleNo,
                screenCode = ticketData.screenCode,
                screenDate = ticketData.screenDate,
                screenNumber = ticketData.screenNumber,
                cinemaCode = ticketData.cinemaCode,
                movieCode = ticketData.movieCode,
                mPhotoPid = ticketData.mPhotoPid,
            )
        ).subscribe({ reserveTickInfo ->
            val data = reserveTickInfo.data ?: return@subscribe
            PhotoValue.reserveTickInfo = data
        }, {
            CJLog.e("aaa", "api fail ReserveTickInfo : ${it.message}")
        }).addTo(cDisposable)
    }

    @Subscribe
    fun eventPhotoTicketAdd(event: Event.AddPhotoTicket) {
        PhotoValue.ticketData?.let { ticketData ->
            if (PhotoValue.photoTicketMakeData.makeCount == ticketData.photoMakingCnt) {
                Utils.alertDialog(this, "제작 가능수량 초과", {})
            } else {
                startPicture(event.index)
            }
        }
    }

    @Subscribe
    fun eventPhotoTicketConfirm(event: Event.PhotoTicketConfirm) {
        if (event.confirm) {
            // A false confirmation is ignored. A true one is posted, so the ticket is appended
            // after the current event dispatch returns.
            Handler().post {
                addPhotoTicket()
            }
        }
    }

    @Subscribe
    fun eventPhotoTicketMake(event: Event.MakePhotoTicket) {
        // Rebuilds the navigator title with the live make count over the allowed count.
        val title =
            String.format(
                resources.getString(R.string.main_navigator_ticket_count),
                PhotoValue.photoTicketMakeData.makeCount.toString(),
                "${PhotoValue.ticketData?.photoMakingCnt}"
            )
        findViewById<Navigator>(R.id.vNavigator).setLeftTitle(title)
        // At zero made tickets, the screen reverts to the empty view and hides the fragment.
        if (PhotoValue.photoTicketMakeData.makeCount <= 0) {
            findViewById<PhotoTicketEmptyView>(R.id.lyEmptyPhotoTicket).visibility = View.VISIBLE
            hidePhotoTicket()
        }
    }

    @Subscribe
    fun eventPaymentPhotoTicket(event: Event.PaymentPhotoTicket) {
        payment()
    }

    @Subscribe
    fun eventAnalytics(event: Event.Analytics) {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(BROADCAST_FILTER_ACTION).apply {
                // Every analytics broadcast carries the same fixed category. The label extra is
                // added only when the event has one.
                putExtra(ANALYTICS_CATEGORY, "MA_포티_에디터")
                putExtra(ANALYTICS_ACTION, event.action)
                event.label?.let { label ->
                    putExtra(ANALYTICS_LABEL, label)
                }
            })
    }

    // 포토티켓 컨텍스트 교신
    fun getContextPhotoTicket(): Activity? {
        return mContextPhotoTicketActivity
    }

    fun setContextPhotoTicket(activity: PhotoTicketActivity) {
        mContextPhotoTicketActivity = activity
    }

    /**
     * The argument is ignored, and the shared reference is always set to null.
     */
    fun removeContextPhotoTicket(contextPhotoTicket: Activity?) {
        mContextPhotoTicketActivity = null
    }
    /**
     * An instance property backed by the companion field, so every instance reads and writes the
     * same flag.
     */
    var hasPhotoTicketForeground: Boolean
        get() = mIsPhotoTicketActivityForeground
        set(photoTicketForeground) {
            mIsPhotoTicketActivityForeground = photoTicketForeground
        }

    /**
     * An empty result array counts as granted. Otherwise any value other than PERMISSION_GRANTED
     * returns false.
     */
    fun isPermissionsGranted(grantResults: IntArray): Boolean {
        if (grantResults.size > 0) {
            for (element in grantResults) {
                if (element != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CJLog.d("pjcLog / PhotoTicketActivity / onRequestPermissionsResult / requestCode : $requestCode / permissions : $permissions / grantResults : $grantResults")

        when (requestCode) {
            REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET -> {
                // Only this screen's request code with non-empty results is handled. An
                // interrupted permission request delivers empty arrays.
                if (grantResults.isNotEmpty()) {
                    CJLog.d("pjcLog / PhotoTicketActivity / onRequestPermissionsResult / 스토리지 쓰기, 사진 읽기 권한 / REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET")

                    val checkPermissions = if (Build.VERSION.SDK_INT >= 33) {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                    CJLog.d("pjcLog / PhotoTicketActivity / onRequestPermissionsResult / 스토리지 쓰기, 사진 읽기 권한 / storage_PERMISSIONS : ${checkPermissions}")
                    // The permissions are re-checked with hasPermissions instead of reading
                    // grantResults. The value is true when every permission is granted.
                    val isPermissionDenied: Boolean = hasPermissions(this, *checkPermissions)

                    if (isPermissionDenied) {
                        //사용자가 사진 저장소 권한을 허락함
                        // Permission granted.
                        CJLog.d("pjcLog / PhotoTicketActivity / onRequestPermissionsResult / 스토리지 쓰기, 사진 읽기 권한 허용")

                        // 0 으로 초기화
                        setPermissionNeverSee(requestCode, 0)

                        startPicture()
                    } else {
                        // 사용자가 사진 저장소 권한을 거부함
                        // Permission denied.
                        CJLog.d("pjcLog / PhotoTicketActivity / onRequestPermissionsResult / 스토리지 쓰기, 사진 읽기 권한 거부 - 시스템 권한 허용 팝업 다시 보지 않기")

                        val message: String = getString(R.string.permission_setting_message)
                        // The request code is passed as the permission argument and becomes the
                        // never-see key suffix.
                        showNaverSeeAlert(message, requestCode);
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun showNaverSeeAlert(message: String, permission: Int) {
        CJLog.d("pjcLog / PhotoTicketActivity / showNaverSeeAlert / message : $message / permission : $permission")
        CJLog.d("pjcLog / PhotoTicketActivity / showNaverSeeAlert / getPermissionNeverSee : ${getPermissionNeverSee(permission)}")

        // 저장값이 0 이면 팝업 출력 패스
        if (getPermissionNeverSee(permission) != 0) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(message)
                .setPositiveButton("설정") { dialog, which ->
                    // 권한 설정
                    val intent = Intent()
                    // The package URI makes the settings screen open this app's details page.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                .setNegativeButton("취소") { dialog, which ->
                }
            builder.show()
        }

        // Permission 은 팝업을 사용자가 안보이기로 체크함(선언)
        setPermissionNeverSee(permission, permission)
    }

    // Permission - 팝업 안 보기 체크했는지 여부
    fun getPermissionNeverSee(key: Int): Int? {
        // The key is the fixed prefix plus the request code, such as "…_NEVER_SEE_7005". A missing
        // key reads as 0.
        return pref?.getInt("KEY_PREFERENCES_PERMISSION_NEVER_SEE_" + key, 0)
    }

    fun setPermissionNeverSee(key: Int, value: Int) {
        val edit : SharedPreferences.Editor? = pref?.edit()
        if (edit != null) {
            edit.putInt("KEY_PREFERENCES_PERMISSION_NEVER_SEE_" + key, value)
            // commit writes synchronously. When pref is null the whole call does nothing.
            edit.commit()
        }
    }
}
