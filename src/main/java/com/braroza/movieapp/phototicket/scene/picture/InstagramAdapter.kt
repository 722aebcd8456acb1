/*
 * Binds Instagram media items to thumbnail views and passes the tapped item's media URL to the
 * listener as a Uri. The item list is supplied by the caller and grows through addItems, which
 * appends and then refreshes every row.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.squareup.picasso.Picasso

/**
 * addItems mutates this list, so the caller's ArrayList sees the appended items too.
 */
class InstagramAdapter(private val context: Context?,
                       private val items: ArrayList<RestfulResponse.MediaGraphInstagram.Data>,
                       private var listener: ((Uri) -> Unit)? = null
) : RecyclerView.Adapter<InstagramAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_picture_album, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var view: View = v

        fun bind(item: RestfulResponse.MediaGraphInstagram.Data, listener: ((Uri) -> Unit)?) {
            // resize followed by centerInside fits the image within 300 by 300 pixels while
            // keeping its aspect ratio.
            Picasso.get().load(item.media_url).resize(300, 300).centerInside().into(view.findViewById<ImageView>(R.id.ivPicture));

            // The listener is passed in on each bind, and when it is null a tap does nothing.
            view.setOnClickListener { it ->
                listener?.let { click ->
                    click(Uri.parse(item.media_url))
                }
            }
        }
    }

    fun addItems(items: List<RestfulResponse.MediaGraphInstagram.Data>)
    {
        items.forEach {
            this.items.add(it)
        }
        // Refreshes every row rather than announcing only the appended range.
        notifyDataSetChanged()
    }
}
