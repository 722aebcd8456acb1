/*
 * Holds the reply shapes for the app's server calls and for Instagram as nested classes whose
 * fields are all nullable vars that start as null and are set after construction. Most extend
 * BaseResponse or BaseResponseArray with their own class as the type argument, while the two
 * Instagram classes extend nothing. Item types are Kotlin inner classes, so creating one needs an
 * instance of the class that encloses it.
 */
package com.braroza.movieapp.phototicket.restful

//@formatter:off
class RestfulResponse {
    class GetPhotoPlayTerms : BaseResponse<GetPhotoPlayTerms>() {
        var agreeFlag: String? = null
    }

    class SetPhotoPlayTerms : BaseResponse<SetPhotoPlayTerms>() {
        var agreeFlag: String? = null
        var sIpin: String? = null
        var responseCode: String? = null
    }

    class PosterList : BaseResponse<PosterList>() {
        /**
         * count is an Int, while count-like values elsewhere, such as photoMakingCnt, are kept as
         * strings.
         */
        var count: Int? = null

        /**
         * The element type is the nested List class below, not kotlin.collections.List.
         */
        var posterList:ArrayList<List>? = null

        inner class List {
            var idx:String ?= null
            var imageType:String ?= null
            var imageUrl:String ?= null

        }
    }

    /**
     * Unlike the other server replies, this extends BaseResponseArray, and it carries the group's
     * own fields next to its sticker items.
     */
    class StickerList : BaseResponseArray<StickerList>() {
        var idx:String ?= null
        var name: String ?= null
        var regDate: String ?= null
        var useFlag: String ?= null

        /**
         * The element type is the nested List class, which shadows kotlin.collections.List inside
         * this class.
         */
        var sticker:ArrayList<List>? = null

        inner class List {
            var idx:String ?= null
            var image:String ?= null
            var regDate:String ?= null
            var thumbnail:String ?= null
            var useFlag:String ?= null
        }
    }

    class AddPhoto : BaseResponse<AddPhoto>() {
        var imgUrl: String? = null
        var thumbnailUrl: String? = null
        var bsImgUrl: String? = null
        var bsThumbnailUrl: String? = null
    }

    class ReserveTickInfo : BaseResponse<ReserveTickInfo>() {
        var reserveNo: String? = null
        var memberReserveNo: String? = null
        var saleNo: String? = null
        var cinemaCode: String? = null
        var cinemaName: String? = null
        var screenCode: String? = null
        var screenName: String? = null
        var screenDate: String? = null
        var screenTimeStart: String? = null
        var screenTimeEnd: String? = null
        var movieCode: String? = null
        var movieName: String? = null
        var movieNameEng: String? = null
        var movieKindCode: String? = null
        var movieKind: String? = null
        var movieGradeCode: String? = null
        var movieGrade: String? = null
        var movieAddAttributeCode: String? = null
        var movieAddAttribute: String? = null
        var screenNumber: String? = null
        var seat: String? = null
        var userInfo: String? = null
        var onOffYn: String? = null
        /**
         * Held as a String, so numeric checks must parse it first.
         */
        var photoMakingCnt: String? = null
        var printAvailableInThisCinemaOnly: String? = null
        var postUrl : String? = null
        var photoMakingYn: String? = null

    }

    /**
     * Has no base class, so it has none of the members that BaseResponse subclasses inherit.
     */
    class AccessTokenInstagram {
        var access_token:String? = null
        var user_id     :String? = null
    }

    class MediaGraphInstagram {
        /**
         * A fixed-size Array, unlike the ArrayList fields above.
         */
        var data: Array<Data>? = null

        inner class Data {
            var id: String? = null
            var media_type: String? = null
            var media_url: String? = null
        }

    }

}
