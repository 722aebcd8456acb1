/*
 * Constants whose names PreferenceHelper uses as SharedPreferences keys, so renaming one changes
 * the stored key.
 */
package com.braroza.movieapp.phototicket.util

enum class PreferenceKey {
    TicketData,
    ReserveTickInfo,
    PhotoTicketList,
    PhotoTicketMakeData
}
