/*
 * Holds one plain parameter class per server call, which RestfulApi reads field by field to build
 * request parts.
 */
package com.braroza.movieapp.phototicket.restful

class RestfulRequest{
    class GetPhotoPlayTerms(
        val mPhotoPid: String
    )

    class SetPhotoPlayTerms(
        val agreeFlag: String,
        val sMemberID: String,
        val mPhotoPid: String
    )

    /**
     * When only movieCode is given, pageIdx 1 and pageSize 20 are sent.
     */
    class PosterList(
        val movieCode: String,
        val pageIdx : Int = 1,
        val pageSize : Int = 20
    )

    /**
     * Has no fields and is sent whole as the sticker list request body.
     */
    class StickerList()

    class AddPhoto(
        val saleNo: String,
        val reserveNo: String,
        val cinemaCode: String,
        val screenCode: String,
        val screenDate: String,
        val screenNumber: String,
        val movieCode: String,
        val frtimage: String,
        val bsimage: String
    ) {
        /**
         * Returns true only when all nine strings are non-empty, so a value of only spaces still
         * passes. RestfulApi.addPhoto checks it first and fails the Observable when it is false.
         */
        fun validate(): Boolean {
            return !(saleNo.isEmpty() ||
                    reserveNo.isEmpty() ||
                    cinemaCode.isEmpty() ||
                    screenCode.isEmpty() ||
                    screenDate.isEmpty() ||
                    screenNumber.isEmpty() ||
                    movieCode.isEmpty() ||
                    frtimage.isEmpty() ||
                    bsimage.isEmpty()
                    )
        }
    }

    class ReserveTickInfo(
        val saleNo : String,
        val screenCode : String,
        val screenDate : String,
        val screenNumber : String,
        val cinemaCode : String,
        val movieCode : String,
        val mPhotoPid : String
    )
}
