package com.braroza.movieapp.phototicket

// 개발 버전
enum class BuildType(val type: String){
    Debug("debug"),
    Develop("develop"),
    Stage("stage"),
    Tb("tb"),
    PJT("pjt"),
    Release("release");

    /**
     * One mutable global for the whole process; it starts as Release until reassigned.
     */
    companion object {
        /**
         *  EDIT POINT
         *  개발->Develop   스테이지 -> Stage   운영->Release 변경 개발일경우(debug) 변경하지않아도O
         */
        //DEPLOY_Type
        var DEPLOY_TYPE : BuildType = Release
    }
}
