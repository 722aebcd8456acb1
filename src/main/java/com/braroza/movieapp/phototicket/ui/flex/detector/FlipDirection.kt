package com.braroza.movieapp.phototicket.ui.flex.detector

enum class FlipDirection {
    NONE, HORIZONTAL, VERTICAL
}
