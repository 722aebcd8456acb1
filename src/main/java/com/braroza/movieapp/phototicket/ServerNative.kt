/*
 * Lists the native API hosts. Main picks its host once from BuildType.DEPLOY_TYPE, falling back to
 * the production host for any other deploy type, while the Instagram entries return fixed hosts.
 */
package com.braroza.movieapp.phototicket

enum class ServerNative : ServerInterface {
    Main {
        override val url: String = when (BuildType.DEPLOY_TYPE) {
            BuildType.Develop -> "https://dev.app.example"
            BuildType.Stage -> "https://stage.app.example"
            else -> "https://app.example"
        }
    },
    InstagramApi {
        override val url: String
            get() = "https://api.instagram.com"
    },
    InstagramGraph {
        override val url: String
            get() = "https://graph.instagram.com"
    }
}
