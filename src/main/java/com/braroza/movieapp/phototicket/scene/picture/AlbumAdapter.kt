/*
 * Shows a flat grid of album pictures. The adapter copies the given items into its own list, draws
 * one thumbnail per entry and reports taps through the optional listener. addItem appends more
 * pictures later and tells the RecyclerView only about the new range.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.braroza.movieapp.phototicket.R
import com.squareup.picasso.Picasso

class AlbumAdapter(
    private val context: Context?,
    private var items: List<AlbumItem>,
    private var listener: ((AlbumItem) -> Unit)? = null
) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {

    /**
     * Filled once in init; the constructor's items list is not read again, so later changes must
     * go through addItem.
     */
    private val albumItems = ArrayList<AlbumItem>()

    init {
        this.albumItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return albumItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(albumItems[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_picture_album, parent, false)
        return ViewHolder(view)
    }

    fun addItem(items: List<AlbumItem>) {
        // lastIndex is -1 when empty, so the insert starts at 0; e.g. with 3 items (lastIndex 2)
        // adding 2 notifies positions 3 and 4.
        val last = albumItems.lastIndex
        items.forEach {
            albumItems.add(it)
        }
        notifyItemRangeInserted(last + 1, items.size)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var view: View = v

        fun bind(item: AlbumItem, listener: ((AlbumItem) -> Unit)?) {
            // Rotation from item.degrees is applied only up to API 26; on newer versions the
            // view's rotation is not set here.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                view.findViewById<ImageView>(R.id.ivPicture).rotation = item.degrees
            }
            // Picasso scales the image to fit inside a 300×300 box without cropping.
            Picasso.get().load(item.uri).resize(300, 300).centerInside()
                .into(view.findViewById<ImageView>(R.id.ivPicture))


            // Set on every bind, so a recycled holder reports the item it currently shows.
            view.setOnClickListener { listener?.invoke(item) }
        }
    }
}
