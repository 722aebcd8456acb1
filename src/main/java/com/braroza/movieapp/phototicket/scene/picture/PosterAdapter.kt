/*
 * Binds a grid of poster images, each loaded with Picasso and optionally tagged, and turns a tap
 * on an item into a Uri for the listener given at construction. The items list is the caller's own
 * ArrayList, so addItems grows that same list before it redraws the whole grid.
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

class PosterAdapter(private val context: Context?, private val items: ArrayList<RestfulResponse.PosterList.List>, private var listener: ((Uri) -> Unit)? = null) :
    RecyclerView.Adapter<PosterAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_picture_poster, parent, false))
    }


    class ViewHolder(v: View): RecyclerView.ViewHolder(v){

        private var view = v

        fun bind(item: RestfulResponse.PosterList.List, listener: ((Uri) -> Unit)?) {
            // Scales the image to fit inside 300 by 300 pixels and keeps its aspect ratio.
            Picasso.get().load(item.imageUrl).resize(300, 300).centerInside()
                .into(view.findViewById<ImageView>(R.id.ivPicture))


            // Both branches set visibility because holders are reused. Otherwise a tag shown for
            // one item would stay on a later item.
            if(item.imageType == "1"){
                view.findViewById<ImageView>(R.id.ivTag).visibility = View.VISIBLE
            }else{
                view.findViewById<ImageView>(R.id.ivTag).visibility = View.GONE
            }


            view.setOnClickListener {
                listener?.let { listener ->
                    listener(Uri.parse(item.imageUrl))
                }
            }
        }
    }

    fun addItems(items: List<RestfulResponse.PosterList.List>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

}
