/*
 * A RecyclerView adapter that renders personalised recommendation items from a caller-supplied
 * list of PersonalMovieRecommendItemViewModel. Each row may show a section title and always shows
 * a poster loaded through AndroidUniversalImageLoader and a movie title. It also shows a
 * two-colour recommendation-point line and, for the final item only, an extra end margin. Poster
 * taps are forwarded to an optional OnMovieItemClickListener with the row position and the
 * poster's view id. The list is held by reference and getItemCount reads its size directly.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.main.viewmodel.PersonalMovieRecommendItemViewModel;

import java.util.List;

public class UnitPersonalMovieRecommendAdapter extends RecyclerView.Adapter<UnitPersonalMovieRecommendAdapter.PersonalMovieRecommendViewHolder> {

    private Context context;

    private List<PersonalMovieRecommendItemViewModel> personalMovieRecommendItemViewModels;

    private OnMovieItemClickListener onMovieItemClickListener;

    public UnitPersonalMovieRecommendAdapter(Context context, List<PersonalMovieRecommendItemViewModel> personalMovieRecommendItemViewModels) {
        this.context = context;
        this.personalMovieRecommendItemViewModels = personalMovieRecommendItemViewModels;
    }

    @Override
    public UnitPersonalMovieRecommendAdapter.PersonalMovieRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's XML layout params, which is why
        // onBindViewHolder always sets LinearLayout params on the root itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_personal_movie_recommend_list_item, null);
        return new PersonalMovieRecommendViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final UnitPersonalMovieRecommendAdapter.PersonalMovieRecommendViewHolder holder, final int position) {

        PersonalMovieRecommendItemViewModel viewModel = personalMovieRecommendItemViewModels.get(position);

        // Only items flagged to show a type title display it, so a title can head a group of
        // following items.
        if(viewModel.showTypeTitle()){
            holder.personalMovieRecommendTitleView.setVisibility(View.VISIBLE);
            holder.personalMovieRecommendTitleView.setText(viewModel.getTypeTitle());
        } else {
            holder.personalMovieRecommendTitleView.setVisibility(View.GONE);
        }

        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterUrl(), holder.posterImageview);
        holder.movieTitleTextView.setText(viewModel.getMovieTitle());

        if (holder.posterImageview != null) {
            // A new listener is attached on every bind and captures the position passed to this
            // bind; with no listener set, a tap does nothing.
            holder.posterImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMovieItemClickListener != null) {
                        onMovieItemClickListener.onItemClick(holder.posterImageview, position, holder.posterImageview.getId());
                    }
                }
            });
        }

        // Cleared first because the text is added with append, and a recycled holder would
        // otherwise keep the previous item's point text.
        holder.recommendPointTextView.setText("");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if(!StringUtil.isNullOrEmpty(viewModel.getRecommendPointText())){
            sb.append(context.getText(R.string.main_personal_movie_recommend_point_title) + " ");
            // The first five characters are coloured a muted brown and everything from index 5 on
            // is coloured red. For example, a four-character label plus the appended space fills
            // indexes 0–4, so the point text starts exactly at 5.
            sb.setSpan(new ForegroundColorSpan(Color.rgb(171, 156, 143)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(viewModel.getRecommendPointText());
            sb.setSpan(new ForegroundColorSpan(Color.rgb(251, 67, 87)), 5, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.recommendPointTextView.append(sb);
        }

        // The last item gets a right margin taken from the personal_movie_recommend_left_margin
        // dimension and is centred. Every other row gets fresh wrap-content params so a recycled
        // last-row holder loses that margin.
        if(position == personalMovieRecommendItemViewModels.size() - 1){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,context.getResources().getDimensionPixelSize(R.dimen.personal_movie_recommend_left_margin),0);
            layoutParams.gravity = Gravity.CENTER;
            holder.itemLayout.setLayoutParams(layoutParams);
        } else {
            holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return personalMovieRecommendItemViewModels.size();
    }

    public static class PersonalMovieRecommendViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLayout;
        public TextView personalMovieRecommendTitleView;
        public ImageView posterImageview;
        public TextView movieTitleTextView;
        public TextView recommendPointTextView;

        public PersonalMovieRecommendViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a LinearLayout, or this cast throws.
            itemLayout = ((LinearLayout) itemView);
            personalMovieRecommendTitleView = (TextView) itemView.findViewById(R.id.personalMovieRecommendTitleView);
            posterImageview = (ImageView) itemView.findViewById(R.id.posterImageView);
            movieTitleTextView = (TextView) itemView.findViewById(R.id.movieTitleTextView);
            recommendPointTextView = (TextView) itemView.findViewById(R.id.recommendPointTextView);
        }
    }

    public interface OnMovieItemClickListener {
        /**
         * The id argument receives the tapped view's resource id, not a stable item id.
         */
        public void onItemClick(View view, int position, long id);
    }

    public OnMovieItemClickListener getOnMovieItemClickListener() {
        return onMovieItemClickListener;
    }

    public void setOnMovieItemClickListener(OnMovieItemClickListener onMovieItemClickListener) {
        this.onMovieItemClickListener = onMovieItemClickListener;
    }
}
