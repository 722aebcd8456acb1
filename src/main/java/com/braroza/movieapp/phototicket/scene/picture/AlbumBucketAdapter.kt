/*
 * Lists photo buckets, one row per name, showing the name, its picture count and its first picture
 * as a cover. names gives the row order and is used as keys into items; a tap reports the bucket
 * name to the optional listener. Rows whose name is missing from the map or whose list is empty
 * are left unbound.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braroza.movieapp.phototicket.R
import com.squareup.picasso.Picasso

class AlbumBucketAdapter(
    private val context: Context?,
    private val names: ArrayList<String>,
    private val items: Map<String, List<AlbumItem>>,
    private var listener: ((String) -> Unit)? = null
) : RecyclerView.Adapter<AlbumBucketAdapter.ViewHolder>() {

    /**
     * Row count comes from the map, so names must have an entry at every index below items.size.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stops when the name has no list in the map; the Elvis return also avoids the later
        // non-null assertions failing.
        val isEmpty = items[names[position]]?.isEmpty() ?: return

        if (isEmpty) {
            return
        }

        // The first picture of the bucket serves as its cover.
        val item = items[names[position]]!![0]
        holder.bind(names[position], item, items[names[position]]!!.size, listener)
        // The cover AlbumItem is kept as the row view's tag.
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_picture_album_bucket, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var view: View = v
        /**
         * Stored so the click lambda reports the name from the most recent bind.
         */
        private var bucketName: String = ""

        fun bind(name: String, item: AlbumItem, count: Int, listener: ((String) -> Unit)?) {
            bucketName = name
            view.findViewById<TextView>(R.id.tvBucketName).text = bucketName
            view.findViewById<TextView>(R.id.tvBucketCount).text = count.toString()
            // Same API 26 cutoff as AlbumAdapter for applying item.degrees.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                view.findViewById<ImageView>(R.id.ivPicture).rotation = item.degrees
            }
            Picasso.get().load(item.uri).resize(300, 300).centerInside()
                .into(view.findViewById<ImageView>(R.id.ivPicture))
            view.setOnClickListener { listener?.invoke(bucketName) }
        }
    }
}
