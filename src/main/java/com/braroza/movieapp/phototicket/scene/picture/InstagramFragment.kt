/*
 * Lets the user pick a picture from their own Instagram media inside a popup screen. runInstagram
 * loads the OAuth authorize page in a WebView, and a WebViewClient watches each navigation until
 * the redirect URI comes back with a code. apiAccessToken trades that code for a token, and
 * apiGraphList fetches the user's media with it. The media list then fills a three-column grid,
 * where a tap sends the image Uri out on PhotoBus. Once the adapter exists, the whole flow is
 * skipped on later calls, so a login happens at most once per view.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.util.Utils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstagramFragment : androidx.fragment.app.Fragment() {
    companion object {
        const val INSTAGRAM_MAIN_URL = "www.instagram.com"
        const val INSTAGRAM_AUTHORIZE_URL = "https://api.instagram.com/oauth/authorize?"
    }

    /**
     * Held for callers of this fragment; nothing in this class reads it.
     */
    var movieCode: String? = null
    /**
     * Called with the Boolean the navigator's button reports; the host uses it to close the popup.
     */
    var closeListener: ((Boolean) -> Unit)? = null

    /**
     * Stays null until the media list has loaded. Both runInstagram and onHiddenChanged read it as
     * the "already loaded" flag.
     */
    private var instagramAdapter: InstagramAdapter? = null
    private val cDisposable = CompositeDisposable()
    private val jobs = ArrayList<Job>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_picture_instagram, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        runInstagram()
    }

    /**
     * Cancels pending coroutine jobs and disposes Rx subscriptions, so that no callback outlives
     * the view it would touch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jobs.forEach { it.cancel() }
        if (!cDisposable.isDisposed) cDisposable.dispose()
    }

    /**
     * Showing the fragment again restarts the login, which does nothing once loaded. Hiding it
     * before loading ends blanks the WebView, which stops the authorize page.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            runInstagram()
        } else {
            if (instagramAdapter == null) {
                requireView().findViewById<WebView>(R.id.webView).loadUrl("about:blank")
            }
        }
    }

    private fun initView() {
        requireView().findViewById<Navigator>(R.id.vNavigator).setView(Navigator.Type.Popup, "인스타그램")
        // The first lambda argument is ignored. Only a non-null Boolean is passed on to
        // closeListener.
        requireView().findViewById<Navigator>(R.id.vNavigator).buttonClickListener = { i, b ->
            b?.let { closeListener?.invoke(it) }
        }
        requireView().findViewById<RecyclerView>(R.id.rcvInstagram).layoutManager = GridLayoutManager(context,3)
    }

    fun runInstagram() {
        if (instagramAdapter != null) return

        // The client values come from string resources; with no context attached each falls back
        // to an empty string.
        val clientId = context?.resources?.getString(R.string.instagram_client_id) ?: ""
        val clientSecret = context?.resources?.getString(R.string.instagram_client_secret) ?: ""
        val redirectUri = context?.resources?.getString(R.string.instagram_redirect_uri) ?: ""

        val authUrl = INSTAGRAM_AUTHORIZE_URL +
                "client_id=$clientId" +
                "&redirect_uri=$redirectUri" +
                "&scope=user_profile,user_media" +
                "&response_type=code"

        requireView().findViewById<WebView>(R.id.webView).apply {
            visibility = View.VISIBLE
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val uri = Uri.parse(url)
                    // A URL counts as the redirect when it starts with the configured redirect
                    // URI, so any query after it, such as ?code=..., still matches.
                    if (url.startsWith(redirectUri)) {
                        requireView().findViewById<WebView>(R.id.webView).visibility = View.GONE
                        val code = uri.getQueryParameter("code")
                        if (code != null) {
                            // The token request runs on its own while false lets the WebView go on
                            // loading the redirect URL, which is now hidden.
                            apiAccessToken(clientId, clientSecret, redirectUri, code)
                            return false
                        } else {
                            // With no code in the redirect, an alert is shown and control falls
                            // through to load the URL anyway.
                            this@InstagramFragment.context?.let { Utils.alertDialog(it, "fail code") }
                        }
                    }
                    else {
                        if (uri.authority == INSTAGRAM_MAIN_URL) {
                            if (uri.path?.replace("/","").isNullOrEmpty()) {
                                view.loadUrl(authUrl)
                                return false
                            }
                        }
                    }
                    view.loadUrl(url)
                    return false
                }
            }
        }.loadUrl(authUrl)


    }

    /**
     * Posts three events in a fixed order: loading on, then the chosen Uri, then an analytics
     * label.
     */
    internal fun postBitmap(uri: Uri) {
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(true))
        PhotoBus.bus.post(PhotoBus.Event.PictureUri(uri))
        PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 선택_인스타그램"))
    }

    internal fun apiAccessToken(clientId: String, clientSecret: String, redirectUri: String, code: String) {
        RestfulApi.accessTokenInstagram(clientId, clientSecret, redirectUri, code).enqueue(
            object : Callback<RestfulResponse.AccessTokenInstagram> {
                override fun onResponse(call: Call<RestfulResponse.AccessTokenInstagram>, response: Response<RestfulResponse.AccessTokenInstagram>) {
                    // Runs on both outcomes, so the WebView stays hidden whether the token arrives
                    // or not.
                    view?.findViewById<WebView>(R.id.webView)?.visibility = View.GONE
                    if (response.isSuccessful) {
                        val token = response.body()?.access_token
                        // A missing body or missing token drops through to the same "fail token"
                        // alert as an HTTP error.
                        if (token != null) { apiGraphList(token); return }
                    }
                    context?.let { Utils.alertDialog(it, "fail token") }
                }
                override fun onFailure(call: Call<RestfulResponse.AccessTokenInstagram>, t: Throwable) {
                    view?.findViewById<WebView>(R.id.webView)?.visibility = View.GONE
                    context?.let { Utils.alertDialog(it, "fail token") }
                }
            }
        )
    }

    private fun apiGraphList(token: String) {
        RestfulApi.graphInstagram(token).enqueue(
            object : Callback<RestfulResponse.MediaGraphInstagram> {
                override fun onResponse(call: Call<RestfulResponse.MediaGraphInstagram>, response: Response<RestfulResponse.MediaGraphInstagram>) {
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            val root = view ?: return
                            val uris = ArrayList<RestfulResponse.MediaGraphInstagram.Data>().apply {
                                // Only entries whose media_type equals "IMAGE", ignoring case, are
                                // kept; types such as "VIDEO" are dropped. A null data list gives
                                // an empty grid.
                                body.data?.forEach { if ("IMAGE".equals(it.media_type, true)) add(it) }
                            }
                            // Assigning the adapter marks loading as done, so later runInstagram
                            // calls return early.
                            instagramAdapter = InstagramAdapter(context, uris) { uri -> postBitmap(uri) }
                            root.findViewById<RecyclerView>(R.id.rcvInstagram).adapter = instagramAdapter
                            return
                        }
                    }
                    context?.let { Utils.alertDialog(it, "fail GraphList") }
                }
                override fun onFailure(call: Call<RestfulResponse.MediaGraphInstagram>, t: Throwable) {
                    context?.let { Utils.alertDialog(it, "fail GraphList") }
                }
            }
        )
    }

}
