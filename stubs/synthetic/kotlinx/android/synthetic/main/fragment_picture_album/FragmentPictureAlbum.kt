// Stand-in for kotlinx.android.synthetic.main.fragment_picture_album (kotlin-android-extensions,
// whose compiler plugin does not load into kotlin-maven-plugin): the views of layout
// fragment_picture_album that AlbumFragment reads, found by id.
package kotlinx.android.synthetic.main.fragment_picture_album

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.Navigator
import kotlinx.android.synthetic.SyntheticViews

val Fragment.lyAlbumBucket get() = SyntheticViews.find<View>(this, R.id.lyAlbumBucket)
val Fragment.lyEmptyAlbum get() = SyntheticViews.find<View>(this, R.id.lyEmptyAlbum)
val Fragment.rcvAlbum get() = SyntheticViews.find<RecyclerView>(this, R.id.rcvAlbum)
val Fragment.rcvAlbumBucket get() = SyntheticViews.find<RecyclerView>(this, R.id.rcvAlbumBucket)
val Fragment.vAlbumBucketShadow get() = SyntheticViews.find<View>(this, R.id.vAlbumBucketShadow)
val Fragment.vNavigator get() = SyntheticViews.find<Navigator>(this, R.id.vNavigator)
