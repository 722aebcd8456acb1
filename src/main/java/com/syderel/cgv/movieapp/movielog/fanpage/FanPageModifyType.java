/*
 * Lists the four kinds of comment edit, each carrying an action-type code and an image upload type
 * code; from maps an action code back to its constant.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

public enum FanPageModifyType {
    REAL_VIEW_MODIFY_COMMENTS("REAL_MODIFY", "03"),
    REAL_VIEW_MODIFY_COMMENTS_REPLY("02", "04"),
    MOVIE_NEWS_MODIFY_REPLY("CU", "05"),
    MOVIE_NEWS_MODIFY_REPLY_REPLY("RU", "06");

    public final String actionType;
    public final String imageUploadType;

    /**
     * A linear search over values(), where the first match wins. For example "CU" gives
     * MOVIE_NEWS_MODIFY_REPLY, while null or an unknown code throws IllegalArgumentException.
     */
    public static FanPageModifyType from(String type) {
        FanPageModifyType FanPageModifyType = null;
        for (FanPageModifyType temp : FanPageModifyType.values()) {
            if (temp.actionType.equals(type)) {
                FanPageModifyType = temp;
                break;
            }
        }
        if (FanPageModifyType == null) {
            throw new IllegalArgumentException(type + " not found!!!");
        }
        return FanPageModifyType;
    }

    private FanPageModifyType(String actionType, String fileUploadType) {
        this.actionType = actionType;
        this.imageUploadType = fileUploadType;
    }
}
