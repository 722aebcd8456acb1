// Stand-in for kotlinx.android.synthetic.main.fragment_photo_ticket (kotlin-android-extensions,
// whose compiler plugin does not load into kotlin-maven-plugin): the views of layout
// fragment_photo_ticket that PhotoTicketFragment reads, found by id.
package kotlinx.android.synthetic.main.fragment_photo_ticket

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.braroza.movieapp.phototicket.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.SyntheticViews

val Fragment.btnPayment get() = SyntheticViews.find<TextView>(this, R.id.btnPayment)
val Fragment.lyTooltip get() = SyntheticViews.find<View>(this, R.id.lyTooltip)
val Fragment.tlTicketThumb get() = SyntheticViews.find<TabLayout>(this, R.id.tlTicketThumb)
val Fragment.tvCinemaOnly get() = SyntheticViews.find<TextView>(this, R.id.tvCinemaOnly)
val Fragment.vpTicket get() = SyntheticViews.find<ViewPager>(this, R.id.vpTicket)
