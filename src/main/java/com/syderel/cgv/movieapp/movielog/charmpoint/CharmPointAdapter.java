/*
 * Binds the list of CharmPoint rows to list items. Each item shows the row's label and shows a
 * check image only when the flag is "Y". Rows reuse recycled views through a ViewHolder stored in
 * the view's tag. Check state is read from the CharmPoint objects, not from the activity's list,
 * so those objects must be updated after each toggle.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

import java.util.List;

public class CharmPointAdapter extends ArrayAdapter<CharmPoint> {

    public View.OnClickListener mClickListener;
    LayoutInflater mInflater;

    public CharmPointAdapter(Context context, List<CharmPoint> charmlist) {
        // Layout resource 0 is passed because getView inflates its own item layout instead of
        // relying on ArrayAdapter's default.
        super(context, 0, charmlist);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CharmPoint data = getItem(position);

        final ViewHolder vh;

        // A row is inflated and its child views are looked up only once. Recycled views get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.movielog_charmpoint_list_item, null);
            vh = new ViewHolder();
            vh.item = (TextView) convertView.findViewById(R.id.txt_charm);
            vh.itemCheckImg = (ImageView) convertView.findViewById(R.id.img_charm_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.item.setText(data.getCharmItem());

        // Only an exact "Y" shows the check; any other value clears it, and a null flag throws.
        // Both branches are needed, because a recycled view may still show the previous row's
        // image.
        if (data.getCharchecked().equals("Y"))
            vh.itemCheckImg.setImageResource(R.drawable.check);
        else
            vh.itemCheckImg.setImageResource(0);

        return convertView;
    }

    public class ViewHolder {
        TextView item;
        ImageView itemCheckImg;
    }

}
