/*
 * Gives the server endpoint enums a common base URL property.
 */
package com.braroza.movieapp.phototicket

interface ServerInterface {
    val url: String
}
