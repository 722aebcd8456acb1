/*
 * Shows a poster picker in a three-column grid and broadcasts the tapped image on PhotoBus. The
 * grid is filled either by setData or by the fragment's own paged requests. PosterAdapter shares
 * dataItems, so data set before initView shows at once and the first request is skipped, while
 * request results are appended through the adapter. pageIndex moves forward after each setData
 * that has a list and after each successful request. Subscriptions live in cDisposable and are
 * cleared with the view.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.util.CJLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job

class PosterFragment: Fragment() {
    var movieCode: String? = null

    var closeListener: ((Boolean) -> Unit)? = null


    private val cDisposable = CompositeDisposable()
    private var requestPosterList: RestfulRequest.PosterList? = null
    private var data: RestfulResponse.PosterList? = null
    private val jobs = arrayListOf<Job>()


    private var posterAdapter: PosterAdapter? = null
    private val dataItems = arrayListOf<RestfulResponse.PosterList.List>()


    var pageIndex = 1
    var pageTotal = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_picture_poster, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        jobs.forEach {
            it.cancel()
        }
        // clear disposes the current subscriptions but leaves the container usable, so requests
        // made after the view is recreated can still be added to it.
        cDisposable.clear()
    }

    private fun initView() {
        requireView().findViewById<Navigator>(R.id.vNavigator).setView(Navigator.Type.Popup, "포스터 / 스틸컷")
        requireView().findViewById<Navigator>(R.id.vNavigator).buttonClickListener = { _, isHide ->
            isHide?.let {
                closeListener?.invoke(isHide)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcvPoster).layoutManager = GridLayoutManager(context, 3)
        posterAdapter = PosterAdapter(context, dataItems, { uri -> postBitmap(uri) })
        requireView().findViewById<RecyclerView>(R.id.rcvPoster).adapter = posterAdapter

        // Without the activity's list yet, the fragment asks for the first page itself.
        if(dataItems.size==0){
            requireView().findViewById<LinearLayout>(R.id.lyEmptyPoster).visibility=View.VISIBLE
            apiPosterList(movieCode, pageIndex)
        }
    }

    /**
     * Replaces the list only when posterList is present. A null list leaves dataItems, pageIndex
     * and pageTotal as they were.
     */
    fun setData(data: RestfulResponse.PosterList) {
        this.data = data
        data.posterList?.let { list ->
            dataItems.clear()
            dataItems.addAll(list)
            pageIndex++
            val count = data.count ?: 0
            // pageTotal is count divided by 20, rounded up. For example, 45 gives 2 plus 1 for the
            // remainder, so 3 pages. 40 gives 2, and a null count gives 0.
            pageTotal = (count.div(20))
            if (count % 20 != 0) pageTotal += 1
        }
    }


    /**
     * Posts three events in order: loading started, then the image Uri tagged with the poster
     * source, then an analytics label.
     */
    private fun postBitmap(uri: Uri) {
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(true))
        PhotoBus.bus.post(PhotoBus.Event.PictureUri(uri, "poster"))
        PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 선택_포스터"))
    }

    private fun apiPosterList(movieCode: String?, pageIdx: Int) {
        movieCode?.let {
            // Each page holds 20 items, the same size that setData divides by.
            requestPosterList = RestfulRequest.PosterList(movieCode, pageIdx, 20)
            RestfulApi.posterList(requestPosterList ?: return).subscribe(
                { response ->
                    response.data?.let { data ->
                        data.posterList?.let { list ->
                            posterAdapter?.addItems(list)
                            // The empty notice is hidden only once a non-empty page arrives. An
                            // empty or missing list leaves it shown.
                            if (list.isNotEmpty()) view?.findViewById<LinearLayout>(R.id.lyEmptyPoster)?.visibility = View.GONE
                        }
                    }
                    // pageIndex advances on every successful response, even one with no list.
                    // Failures are only logged and leave pageIndex unchanged.
                    pageIndex++
                    requestPosterList = null
                }, { e ->
                    CJLog.e("aaa", "fail PosterList : ${e.message}")
                }).addTo(cDisposable)
        }
    }

}
