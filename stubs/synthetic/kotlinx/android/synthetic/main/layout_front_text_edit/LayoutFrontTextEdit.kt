// Stand-in for kotlinx.android.synthetic.main.layout_front_text_edit (kotlin-android-extensions,
// whose compiler plugin does not load into kotlin-maven-plugin): the views of layout
// layout_front_text_edit that TextEditDialog reads, found by id.
package kotlinx.android.synthetic.main.layout_front_text_edit

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.texteditor.ExtendedEditText
import com.braroza.movieapp.phototicket.ui.texteditor.TextEditPaletteView
import kotlinx.android.synthetic.SyntheticViews

val Dialog.btnCenter get() = SyntheticViews.find<View>(this, R.id.btnCenter)
val Dialog.btnClose get() = SyntheticViews.find<View>(this, R.id.btnClose)
val Dialog.btnColor get() = SyntheticViews.find<TextView>(this, R.id.btnColor)
val Dialog.btnConfirm get() = SyntheticViews.find<View>(this, R.id.btnConfirm)
val Dialog.btnLeft get() = SyntheticViews.find<View>(this, R.id.btnLeft)
val Dialog.btnRight get() = SyntheticViews.find<View>(this, R.id.btnRight)
val Dialog.etText get() = SyntheticViews.find<ExtendedEditText>(this, R.id.etText)
val Dialog.ivPalette get() = SyntheticViews.find<TextEditPaletteView>(this, R.id.ivPalette)
val Dialog.ivPic get() = SyntheticViews.find<View>(this, R.id.ivPic)
val Dialog.lyBottom get() = SyntheticViews.find<View>(this, R.id.lyBottom)
val Dialog.lyColor get() = SyntheticViews.find<View>(this, R.id.lyColor)
val Dialog.lyEditText get() = SyntheticViews.find<View>(this, R.id.lyEditText)
val Dialog.lyMenu get() = SyntheticViews.find<View>(this, R.id.lyMenu)
val Dialog.lyRoot get() = SyntheticViews.find<ConstraintLayout>(this, R.id.lyRoot)
val Dialog.pbColorHsv get() = SyntheticViews.find<ProgressBar>(this, R.id.pbColorHsv)
val Dialog.sbColorHsv get() = SyntheticViews.find<SeekBar>(this, R.id.sbColorHsv)
val Dialog.tvText get() = SyntheticViews.find<TextView>(this, R.id.tvText)
val Dialog.tvTextCount get() = SyntheticViews.find<TextView>(this, R.id.tvTextCount)
