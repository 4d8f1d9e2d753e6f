/*
 * Backs a grid with a list of maps, drawing each map's image from disk and ending with an add tile
 * while fewer than four images are held. getCount decides how many cells exist, and getView binds
 * each recycled cell either as an image with a delete button or as the add tile. Deleting removes
 * the file from disk and the entry from the list, then refreshes the grid. The list is the
 * caller's own object, stored without copying, so the caller sees every removal.
 */
package com.belvoro.house.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.belvoro.house.R;
import com.belvoro.house.activity.SeekPets;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Grid of the picked images (each map's "path" is a local file) followed by one add tile.
 */
public class XCTPAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> datas;
    /**
     * Cap on cells: with 3 images getCount gives 3 + 1 = 4 and keeps the add tile; with 4 images
     * it gives 4, all images.
     */
    private int maxImages = 4;

    public XCTPAdapter(List<Map<String, Object>> datas, SeekPets context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The add tile is dropped once the images reach maxImages.
        int count = datas == null ? 1 : datas.size() + 1;
        // Example: 4 images make count 5, which exceeds 4, so 4 is returned; a null list gives
        // count 1 and never reaches datas.size() here.
        if (count > maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed: every position returns null here and 0 as its id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddimgxcViewHolder1 holder;
        // A new cell is inflated only when no recycled view is offered, and its holder is saved as
        // the view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new AddimgxcViewHolder1();
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder.ivimage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.btdel = (Button) convertView.findViewById(R.id.bt_del);
            convertView.setTag(holder);
        } else {
            holder = (AddimgxcViewHolder1) convertView.getTag();
        }
        // Positions below the list size are images; the single position equal to the size, present
        // only below the cap, is the add tile.
        if (datas != null && position < datas.size()) {
            // Each map must hold a non-null "path" value, or the toString call throws here.
            final File file = new File(datas.get(position).get("path").toString());
            Glide.with(context).load(file).into(holder.ivimage);
            holder.btdel.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so it captures this cell's current position
            // and file, not those of an earlier use of the recycled view.
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.exists()) {
                        file.delete();
                    }
                    // Removing by the captured position relies on notifyDataSetChanged redrawing
                    // the grid right after, so the remaining cells rebind with their shifted
                    // positions.
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            Glide.with(context).load(R.mipmap.tianjia2).priority(Priority.HIGH).centerCrop()
                    .into(holder.ivimage);
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The delete button is hidden here and shown in the image branch, since a recycled
            // cell may switch between image and add tile.
            holder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }
}
