/*
 * Builds web page URLs. Base picks its host by deploy type, and the other entries append their
 * page paths to Base.url.
 */
package com.braroza.movieapp.phototicket

enum class ServerWeb : ServerInterface {
    Base {
        override val url: String = when (BuildType.DEPLOY_TYPE) {
            BuildType.Develop -> "https://dev.app.example/photo/web"
            BuildType.Stage -> "https://stage.app.example/photo/web"
            else -> "https://app.example/photo/web"
        }
    },
    Main {
        // Reading Base.url works here because enum entries are initialized in declaration order,
        // so Base is set before Main.
        override val url: String = "${Base.url}/mainView"
    },
    TicketList {
        override val url: String = "${Base.url}/myTicketView"
    },
    Terms {
        override val url: String = "${Base.url}/serviceTermsRelease"
    }
}
