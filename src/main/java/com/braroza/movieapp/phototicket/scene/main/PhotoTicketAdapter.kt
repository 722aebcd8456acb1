/*
 * Supplies ViewPager pages as PhotoTicketView instances built from a list of ticket data, with an
 * optional parallel list of which side each page shows. Each page view is created once per
 * position and kept in viewMapContainer, so later instantiations reuse it and setFlip or outside
 * readers can reach it by index. Listeners must be assigned before pages are created, because each
 * view copies them when it is built.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.braroza.movieapp.phototicket.PhotoClass

class PhotoTicketAdapter(private val context: Context,
                         val items: ArrayList<PhotoClass.PhotoTicketData>,
                         val itemsBack: ArrayList<Boolean>? = null): PagerAdapter() {

    var addPhotoListener: (() -> Unit)? = null
    var flipListener: ((index:Int, visibility: Boolean) -> Unit)? = null
    var popupListener: ((index:Int, upload:Boolean) -> Unit)? = null

    val viewMapContainer: MutableMap<Int, PhotoTicketView> = mutableMapOf()

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = viewMapContainer[position]
        if (view == null) {
            view = PhotoTicketView(context, position).apply {
                addPhotoListener = this@PhotoTicketAdapter.addPhotoListener
                flipListener = this@PhotoTicketAdapter.flipListener
                popupListener = this@PhotoTicketAdapter.popupListener

                if (itemsBack != null)
                    setData(items[position], itemsBack[position])
                else
                    setData(items[position])

                viewMapContainer[position] = this
            }

        }

        container.addView(view)
        return view
    }

    /**
     * Only detaches the view from the pager. The cached entry stays in viewMapContainer, so
     * instantiateItem can reuse it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setFlip(index: Int, front: Boolean) {
        viewMapContainer[index]?.setFlip(front)
    }

    fun insertAddPage(){
        notifyDataSetChanged()
    }

    fun removeAddPage(index: Int){
        viewMapContainer.remove(index)
        notifyDataSetChanged()
    }
}
