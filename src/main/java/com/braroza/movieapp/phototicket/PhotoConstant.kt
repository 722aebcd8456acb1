/*
 * Groups the photo-ticket feature's fixed values under nested classes: paging and click-delay
 * numbers, file extensions, picture-source keys, ticket print sizes, a file provider authority,
 * HTTP header names and analytics labels. The values are compile-time constants reached through
 * companion objects, so no instance of any of these classes is ever needed to read them.
 */
package com.braroza.movieapp.phototicket

class PhotoConstant {

    /**
     * Three alignment values whose declared order gives ordinals START = 0, CENTER = 1 and END =
     * 2.
     */
    enum class Gravity {
        START,
        CENTER,
        END
    }

    companion object {
        //포스터 페이징
        const val POSTER_PAGING_SIZE = 20

        // 포스터 탭 클릭 딜레이
        const val FLIP_CLICK_DELAY: Long = 1000

        // 파일명 저장시 확장자
        const val LOCAL_IMAGE_FORMAT = ".photo"
        /**
         * Both extensions include the leading dot, so they are appended straight to a base name:
         * "a" + IMAGE_FORMAT gives "a.jpg".
         */
        const val IMAGE_FORMAT = ".jpg"

        // Picture Tyle : Album = 앨범) , Poster = 포스터
        const val PICTURE_TYPE = "PictureType"
        /**
         * Labels stored under the PICTURE_TYPE key to tell which source a picture came from.
         */
        const val PICTURE_TYPE_ALBUM = "album"
        const val PICTURE_TYPE_POSTER = "poster"

        const val BUCKET_NAME_ALL = "모든 사진"

        // 각 이미지별로 default 파라매터 넣을 수있음
        const val IMAGE_PARAM_DEVICE = "?deviceOs=android"

        // picture scale 이미지 축소 비율
        const val MAX_PICTURE_SCALE = 1.5f

        // iinstagram 사용여부
        const val INSTAGRAM_SERVICE = false
    }

    class CGVPrint {
        companion object {
            /**
             * Width and height give a height-to-width ratio of 1032 / 672, about 1.54; the margins
             * are a separate 40 on each axis.
             */
            const val TICKET_WIDTH = 672
            const val TICKET_HEIGHT = 1032
            const val TICKET_MARGIN_WIDTH = 40
            const val TICKET_MARGIN_HEIGHT = 40
        }
    }

    class PhotoPlayFileProvider {
        companion object {
            const val authority = "com.braroza.android.movieapp.CGVFileProvider"
        }
    }

    class ApiHeader {
        /**
         * Holds only header key strings; no header values are defined here.
         */
        companion object {
            const val UserID = "UserID"

            // CGV Application types
            const val HTTP_HEADER_X_CGV_APP_TYPE_NAME = "x-cgv-app-type"
            // Device Unique key
            const val HTTP_HEADER_X_CGV_DEVICE_ID = "x-cgv-device-id"
            // Device Name
            const val HTTP_HEADER_X_CGV_DEVICE_NAME_NAME = "x-cgv-device-name"
            // Device OS type
            const val HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME = "x-cgv-device-os-type"
            // Device OS Version
            const val HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME = "x-cgv-device-os-ver"
            // CGV APP version
            const val HTTP_HEADER_X_CGV_APP_NAME_ver = "x-cgv-app-ver"

        }
    }

    /** Analytics **/
    class Analytics {
        companion object {
            /**
             * The ACTION_ constants below are the action names that pair with this single category
             * name.
             */
            const val CATEGORY_NAME = "MA_포티_에디터"

            const val ACTION_IMAGE_MAKE = "이미지 만들기"
            const val ACTION_IMAGE_SAVE = "이미지 저장하기"

            const val ACTION_IMAGE_SELECT_CAMERA = "이미지 선택_카메라"
            const val ACTION_IMAGE_SELECT_ALBUM = "이미지 선택_앨범"
            const val ACTION_IMAGE_SELECT_POSTER = "이미지 선택_포스터"
            const val ACTION_IMAGE_SELECT_INSTAGRAM = "이미지 선택_인스타그램"

            const val ACTION_FRONT_EDIT_STICKER = "앞면 편집_스티커"
            const val ACTION_FRONT_EDIT_TEXT = "앞면 편집_텍스트"
            const val ACTION_FRONT_EDIT_ADJUST = "앞면 편집_조정"
            const val ACTION_FRONT_EDIT_FILTER = "앞면 편집_필터"

            const val ACTION_BACK_EDIT_EMPTY = "뒷면 편집_빈화면"
            const val ACTION_BACK_EDIT_TEXT = "뒷면 편집_텍스트"
            const val ACTION_BACK_EDIT_TICKET = "뒷면 편집_예매정보"

            const val ACTION_PAYMENT = "결제하기"
        }
    }

}
