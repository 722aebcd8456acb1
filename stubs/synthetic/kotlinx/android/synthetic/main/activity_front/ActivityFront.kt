// Stand-in for kotlinx.android.synthetic.main.activity_front (kotlin-android-extensions, whose
// compiler plugin does not load into kotlin-maven-plugin): the views of layout activity_front
// that FrontActivity reads, found by id.
package kotlinx.android.synthetic.main.activity_front

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.scene.front.BlurMaskView
import com.braroza.movieapp.phototicket.scene.front.TabAdjustView
import com.braroza.movieapp.phototicket.scene.front.TabFilterView
import com.braroza.movieapp.phototicket.scene.front.TabFrameSizeView
import com.braroza.movieapp.phototicket.scene.front.TabStickerView
import com.braroza.movieapp.phototicket.ui.Navigator
import kotlinx.android.synthetic.SyntheticViews

val Activity.btnBackEdit get() = SyntheticViews.find<View>(this, R.id.btnBackEdit)
val Activity.ivPictureCapture get() = SyntheticViews.find<ImageView>(this, R.id.ivPictureCapture)
val Activity.lyFrontPhotoTicket get() = SyntheticViews.find<View>(this, R.id.lyFrontPhotoTicket)
val Activity.lyPicture get() = SyntheticViews.find<View>(this, R.id.lyPicture)
val Activity.lyStickerFrame get() = SyntheticViews.find<ConstraintLayout>(this, R.id.lyStickerFrame)
val Activity.lyTabAdjust get() = SyntheticViews.find<TabAdjustView>(this, R.id.lyTabAdjust)
val Activity.lyTabFilter get() = SyntheticViews.find<TabFilterView>(this, R.id.lyTabFilter)
val Activity.lyTabFrameSize get() = SyntheticViews.find<TabFrameSizeView>(this, R.id.lyTabFrameSize)
val Activity.lyTabSticker get() = SyntheticViews.find<TabStickerView>(this, R.id.lyTabSticker)
val Activity.lyTabText get() = SyntheticViews.find<View>(this, R.id.lyTabText)
val Activity.vBlurMaskView get() = SyntheticViews.find<BlurMaskView>(this, R.id.vBlurMaskView)
val Activity.vEmpty get() = SyntheticViews.find<View>(this, R.id.vEmpty)
val Activity.vNavigator get() = SyntheticViews.find<Navigator>(this, R.id.vNavigator)
val Activity.vStickerFrameBg get() = SyntheticViews.find<View>(this, R.id.vStickerFrameBg)
