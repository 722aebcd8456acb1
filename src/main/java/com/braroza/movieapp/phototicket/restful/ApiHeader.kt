/*
 * Builds a new header map on each call from the current contents of PhotoValue.apiHeaderParams,
 * copying a fixed set of header names.
 */
package com.braroza.movieapp.phototicket.restful

import com.braroza.movieapp.phototicket.PhotoValue

import java.util.HashMap

object ApiHeader {

    // Only headers that have a value are sent
    fun main(): Map<String, String> {
        // Keys other than these seven are never sent.
        return HashMap<String, String>().apply {
            // A name with no entry in apiHeaderParams, or with a null value, is left out of the
            // map rather than sent.
            PhotoValue.apiHeaderParams["UserID"]?.let { put("UserID", it) }
            PhotoValue.apiHeaderParams["x-cgv-app-type"]?.let { put("x-cgv-app-type", it) }
            PhotoValue.apiHeaderParams["x-cgv-app-ver"]?.let { put("x-cgv-app-ver", it) }
            PhotoValue.apiHeaderParams["x-cgv-device-id"]?.let { put("x-cgv-device-id", it) }
            PhotoValue.apiHeaderParams["x-cgv-device-os-type"]?.let { put("x-cgv-device-os-type", it) }
            PhotoValue.apiHeaderParams["x-cgv-device-os-ver"]?.let { put("x-cgv-device-os-ver", it) }
            PhotoValue.apiHeaderParams["x-cgv-device-name"]?.let { put("x-cgv-device-name", it) }
        }
    }
}
