/*
 * Frame size options, each carrying a fractional size value.
 */
package com.braroza.movieapp.phototicket.scene.front

enum class FrameSizeType(val size: Float) {
    Small(0.12f),
    Large(0.01f)
}
