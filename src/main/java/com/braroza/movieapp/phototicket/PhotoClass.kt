/*
 * Data holders for photo tickets. TicketData carries one sale's booking fields. PhotoTicketData
 * ties each side of a ticket to a local path, a content Uri and a remote URL. PhotoTicketMakeData
 * gathers a make request as a list of image entries, each with its stickers. Gson built with
 * excludeFieldsWithoutExposeAnnotation serializes only @Expose fields, so the Uri fields are left
 * out and must be rebuilt through setFront or setBack.
 */
package com.braroza.movieapp.phototicket

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.google.gson.annotations.Expose
import java.io.File

class PhotoClass {

    data class TicketData(
        val saleNo: String,
        val cinemaName: String,
        val cinemaCode: String,
        val screenCode: String,
        val screenDate: String,
        val screenNumber: String,
        val movieCode: String,
        val printAvailableThisCinemaOnly: String,
        val photoMakingCnt: Int,
        val mPhotoPid: String,
        val ticketMoney: Int
    )

    data class PhotoTicketData(
        @Expose var index: Long = -1,
        var frontUri: Uri? = null,
        var backUri: Uri? = null,
        @Expose var frontPath: String? = null,
        @Expose var frontUrl: String? = null,
        @Expose var backUrl: String? = null,
        @Expose var backPath: String? = null,
        @Expose var photoCount: Int = 0,
        @Expose var imgInfoList: PhotoTicketMakeData.ImgInfoList = PhotoTicketMakeData.ImgInfoList()
    ) {
        /**
         * A null path or url leaves that field unchanged, so the path and the URL can be set in
         * separate calls. On API 24 and above the Uri comes from FileProvider, which throws
         * IllegalArgumentException if the file lies outside the provider's configured paths; older
         * versions get a plain file Uri.
         */
        fun setFront(context: Context, path: String? = null, url: String? = null) {
            if (path != null) {
                this.frontPath = path
                this.frontUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(context, "com.braroza.android.movieapp.CGVFileProvider", File(path))
                } else {
                    Uri.fromFile(File(path))
                }
            }
            if (url != null) {
                this.frontUrl = url
            }
        }

        /**
         * Works the same way as setFront, but fills the back-side fields.
         */
        fun setBack(context: Context, path: String? = null, url: String? = null) {
            if (path != null) {
                this.backPath = path
                this.backUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(context, "com.braroza.android.movieapp.CGVFileProvider", File(path))
                } else {
                    Uri.fromFile(File(path))
                }
            }
            if (url != null) {
                this.backUrl = url
            }
        }

    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't
     * reach array, though the element objects are shared.
     */
    class PhotoTicketDataArray(list: List<PhotoTicketData>) {
        @Expose
        val array = ArrayList<PhotoTicketData>()

        init {
            array.addAll(list)
        }
    }


    data class PhotoTicketMakeData(
        var makeCount: Int = 0,
        var saleNo: String = "",
        var reserveNo: String = "",
        var memberReserveNo: String = "",
        var cinemaCode: String = "",
        var screenDate: String = "",
        var screenCode: String = "",
        var screenNumber: String = "",
        var movieCode: String = "",
        var imgCnt: String = "",
        var imgInfoList: ArrayList<ImgInfoList> = ArrayList()
    ) {

        /**
         * Clears each entry's stickerList before emptying imgInfoList, so any other holder of
         * those entries, such as a PhotoTicketData, loses its stickers too. The string fields keep
         * their values.
         */
        fun clear() {
            makeCount = 0
            for (it in imgInfoList) {
                it.stickerList.clear()
            }
            imgInfoList.clear()
        }

        class ImgInfoList(
            @Expose var imageCode: String? = null,
            @Expose var imageUrl: String? = null,
            @Expose var thumbnailUrl: String? = null,
            @Expose var decorateCode: String? = null,
            @Expose var imageUrl_backside: String? = null,
            @Expose var thumbnailUrl_backside: String? = null,
            @Expose var imageCode_backside: String? = null,
            @Expose var textUseCnt: String = "0",
            @Expose var famousTextUseCnt: String = "0",
            @Expose var stickerList: ArrayList<StickerList> = ArrayList()
        )

        class StickerList(
            @Expose var stickerIdex: String? = null,
            @Expose var stickerCount: String = "0"
        )

    }

}
