/*
 * Holds the shared state of the photo ticket flow in one process-wide singleton: ticket and
 * reservation data, album listings, bitmaps, vertex vectors, payment image indexes and the data
 * used to make a ticket after payment. Callers read and write these fields directly.
 * setPaymentData merges any non-null arguments into photoTicketMakeData and into the current
 * photoTicketData's imgInfoList. clear resets most of this state between sessions but leaves
 * apiHeaderParams, photoDataGet, photoDataSet, picture and pictureThumb as they are.
 */
package com.braroza.movieapp.phototicket

import android.graphics.Bitmap
import android.graphics.PointF
import com.braroza.movieapp.phototicket.PhotoClass.PhotoTicketData
import com.braroza.movieapp.phototicket.PhotoClass.PhotoTicketMakeData
import com.braroza.movieapp.phototicket.PhotoClass.TicketData
import com.braroza.movieapp.phototicket.restful.RestfulResponse.GetPhotoPlayTerms
import com.braroza.movieapp.phototicket.restful.RestfulResponse.ReserveTickInfo
import com.braroza.movieapp.phototicket.restful.RestfulResponse.SetPhotoPlayTerms
import com.braroza.movieapp.phototicket.restful.RestfulResponse.StickerList
import com.braroza.movieapp.phototicket.scene.picture.AlbumItem
import java.util.Vector

object PhotoValue {
    var ticketData: TicketData? = null
    /**
     * clear never empties this map, so headers stay set across clear calls.
     */
    val apiHeaderParams = mutableMapOf<String, String>()

    /**
     * The vectors, lists and maps are emptied in place rather than replaced, so any code still
     * holding a reference to them sees them empty.
     */
    fun clear() {
        ticketData = null
        screenVertex.clear()
        pictureBaseVertex.clear()
        pictureVertex.clear()
        stickerList = null
        reserveTickInfo = null

        // The isRecycled check skips a bitmap that was already recycled elsewhere before the
        // reference is dropped.
        paletteBitmap?.let {
            if (!it.isRecycled) it.recycle()
        }
        paletteBitmap = null

        albumBucketList.clear()
        albumBucketNameList.clear()
        albumList.clear()

        photoTicketList = null
        photoTicketData = null
        
        paymentImageIdxs.clear()
        // Cleared in place, so the same PhotoTicketMakeData instance stays in use.
        photoTicketMakeData.clear()
    }

    /* 이미지 선택 후 제작을 이동할 때 사용하는 이미지리스트(index, imgInfoList, photoCount) */
    var photoTicketList: ArrayList<PhotoTicketData>? = null
    /* 이미지 데이터 (imgInfoList, photoCount) */
    var photoTicketData: PhotoTicketData? = null
    /* 티켓 촬영 이미지 수 */
    var photoDataGet: GetPhotoPlayTerms? = null
    /* 티켓 촬영 이미지 정보 */
    var photoDataSet: SetPhotoPlayTerms? = null
    /* 티켓 정보 */
    var reserveTickInfo: ReserveTickInfo? = null
    /* 부가요소 리스트 */
    var stickerList: ArrayList<StickerList>? = null
    /* 부가요소 색칠할 Bitmap */
    var paletteBitmap: Bitmap? = null
    /* 결제 완료후 제작을 위해서 필요한 정보(팔레트, 부가요소, 효과) */
    var photoTicketMakeData = PhotoTicketMakeData()

    //가변폭 사용자화면 관련 가로길이 margin 값
    //사용자화면 - 스크린용 고정 가로길이 비율
    val screenVertex = Vector<PointF>()

    //사용자화면 - 옆면+윗면 이미지 기준 고정 가로길이 비율
    val pictureBaseVertex = Vector<PointF>()

    //가변폭 티켓 이미지 관련 가로길이 margin 값
    val pictureVertex = Vector<PointF>()

    ////////////////////////// 결제시 사용하는 이미지 인덱스 /////////////////////////
    /** 결제, 제작시 사용했던 이미지 정보 <id, index> <최초 tag Index, 이미지가 추가된 순서>*/
    var paymentImageIdxs = mutableMapOf<String, Int>()
    //////////////////////////////////////////////////////////////////////////////

    ////////////////////////// 포토 앨범 관련 /////////////////////////
    var albumBucketList: MutableMap<String, MutableList<AlbumItem>> = mutableMapOf()
    var albumBucketNameList: ArrayList<String> = arrayListOf()
    var albumList: ArrayList<AlbumItem> = arrayListOf()
    /**
     * Assigning any value, including null, recycles the previous bitmap first, so a caller must
     * not keep using an old bitmap after replacing it here.
     */
    var picture: Bitmap? = null
        set(value) {
            field?.let {
                if(!it.isRecycled) it.recycle()
            }
            field = value
        }
    /**
     * Works the same way as picture: the previous thumbnail is recycled on every assignment.
     */
    var pictureThumb: Bitmap? = null
        set(value) {
            field?.let {
                if (!it.isRecycled) it.recycle()
            }
            field = value
        }
    ///////////////////////////////////////////////////////////////////

    fun setPaymentData(
        saleNo: String? = null,
        reserveNo: String? = null,
        memberReserveNo: String? = null,
        cinemaCode: String? = null,
        screenDate: String? = null,
        screenCode: String? = null,
        screenNumber: String? = null,
        movieCode: String? = null,
        imgCnt: String? = null,

        imageCode: String? = null,
        imageUrl: String? = null,
        thumbnailUrl: String? = null,
        decorateCode: String? = null,

        imageUrl_backside: String? = null,
        thumbnailUrl_backside: String? = null,
        imageCode_backside: String? = null,

        textUseCnt: Int? = null,
        famousTextUseCnt: Int? = null,

        photoTicketDataList: ArrayList<PhotoTicketData>? = null,
        stickerList: PhotoTicketMakeData.StickerList? = null
    ) {
        //결제 완료 후 제작 시작을 위한 값들
        saleNo?.let { photoTicketMakeData.saleNo = it }
        reserveNo?.let { photoTicketMakeData.reserveNo = it }
        memberReserveNo?.let { photoTicketMakeData.memberReserveNo = it }
        cinemaCode?.let { photoTicketMakeData.cinemaCode = it }
        screenDate?.let { photoTicketMakeData.screenDate = it }
        screenCode?.let { photoTicketMakeData.screenCode = it }
        screenNumber?.let { photoTicketMakeData.screenNumber = it }
        movieCode?.let { photoTicketMakeData.movieCode = it }

        imgCnt?.let { photoTicketMakeData.imgCnt = it }

        imageCode?.let { photoTicketData?.imgInfoList?.imageCode = it }
        imageUrl?.let { photoTicketData?.imgInfoList?.imageUrl = it }
        thumbnailUrl?.let { photoTicketData?.imgInfoList?.thumbnailUrl = it }
        decorateCode?.let { photoTicketData?.imgInfoList?.decorateCode = it }

        imageUrl_backside?.let { photoTicketData?.imgInfoList?.imageUrl_backside = it }
        thumbnailUrl_backside?.let { photoTicketData?.imgInfoList?.thumbnailUrl_backside = it }
        imageCode_backside?.let { photoTicketData?.imgInfoList?.imageCode_backside = it }

        // textUseCnt is a delta added to the stored string count, where a missing count counts as
        // 0, and a negative total is stored as "0". For example, stored "2" plus -3 gives -1,
        // which is saved as "0". A stored value that does not parse as an Int makes toInt throw.
        textUseCnt?.let {
            val value = (photoTicketData?.imgInfoList?.textUseCnt?.toInt() ?: 0) + it
            photoTicketData?.imgInfoList?.textUseCnt = if (value < 0) "0" else value.toString()
        }
        famousTextUseCnt?.let {
            val value = (photoTicketData?.imgInfoList?.famousTextUseCnt?.toInt() ?: 0) + it
            photoTicketData?.imgInfoList?.famousTextUseCnt = if (value < 0) "0" else value.toString()
        }

        // Rebuilds imgInfoList from scratch. Entries with index -1 are skipped, and each other
        // entry's imgInfoList object is added photoCount times as the same reference. For example,
        // counts 2 and 1 give three items, and the first two are one shared object. A photoCount
        // of 0 or less adds nothing.
        photoTicketDataList?.let { list ->
            photoTicketMakeData.imgInfoList.clear()
            list.forEach { data ->
                if (data.index == -1L) return@forEach
                val photoCount = data.photoCount
                for (i in 0 until photoCount) {
                    photoTicketMakeData.imgInfoList.add(data.imgInfoList)
                }
            }
        }

        // Appends to the current image's sticker list instead of replacing it.
        stickerList?.let { photoTicketData?.imgInfoList?.stickerList?.add(it) }
    }
}
