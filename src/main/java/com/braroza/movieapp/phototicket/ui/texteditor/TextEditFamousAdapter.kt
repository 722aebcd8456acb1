/*
 * Lists a fixed set of strings as item_front_text_famous rows in a RecyclerView and passes the
 * string of a tapped row to the optional listener.
 */
package com.braroza.movieapp.phototicket.ui.texteditor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braroza.movieapp.phototicket.R

class TextEditFamousAdapter(
    private val context: Context?,
    private val list: List<String>,
    private var listener : ((text : String) -> Unit)? = null
) : RecyclerView.Adapter<TextEditFamousAdapter.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            bind(list[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_front_text_famous,
                parent,
                false
            )
        )
    }

    class ViewHolder(v : View) : RecyclerView.ViewHolder(v) {
        private var view : View = v
        private var text : String = ""
        /**
         * Each bind stores the string and sets a fresh click listener, so a recycled holder drops
         * the callback from its earlier row.
         */
        fun bind(text : String, listener : ((text: String) -> Unit)?) {
            this.text = text
            view.findViewById<TextView>(R.id.tvText).text = text

            view.setOnClickListener {
                // Reads this.text when the tap happens, so the holder reports the string from its
                // most recent bind.
                listener?.invoke(this.text)
            }
        }
    }
}
