/*
 * Holds one picture's bucket name, optional id, Uri, path, rotation and size.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.net.Uri

data class AlbumItem(
    val bucket: String,
    val id: Long?,
    val uri: Uri,
    val path: String,
    val degrees: Float,
    val width: Int,
    val height: Int
)
