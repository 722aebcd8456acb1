/*
 * Base screen that finishes itself when the app-finish broadcast arrives or when it is rebuilt
 * from saved state. onCreate registers a receiver for that one action, and onDestroy unregisters
 * it and clears the field. onRestoreInstanceState raises a flag that the next onResume reads, so a
 * restored screen closes before it is used.
 */
package com.braroza.movieapp.phototicket.scene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
  companion object {
    const val BROADCAST_MESSAGE_APP_FINISH = "com.syderel.cgv.movieapp.APP_FINISH"
  }

  enum class PhotoPlayEditMode {
    Front, Behind
  }

  var appFinishReceiver: BroadcastReceiver? = null
  private var restoreInstanceState: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    appFinishReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        if(intent.action == BROADCAST_MESSAGE_APP_FINISH) {
          finish()
        }
      }
    }

    val intentFilter = IntentFilter()
    intentFilter.addAction(BROADCAST_MESSAGE_APP_FINISH)

    registerReceiver(appFinishReceiver, intentFilter)

  }

  override fun onDestroy() {
    appFinishReceiver?.let {
      // The field is cleared after unregistering, so a second pass finds null and skips the
      // unregister call.
      unregisterReceiver(appFinishReceiver)
      appFinishReceiver = null
    }
    super.onDestroy()
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Android calls this after onStart and before onResume, so the flag is already set when
    // onResume checks it.
    restoreInstanceState = true
  }

  override fun onResume() {
    super.onResume()
    // a screen recreated from saved state is closed instead of shown again
    if(restoreInstanceState) {
      finish()
    }
  }
}
