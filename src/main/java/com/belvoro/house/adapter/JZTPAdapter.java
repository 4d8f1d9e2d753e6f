/*
 * Backs a grid of picked images followed by an add tile. Each map in the list gives a file path
 * under the key "path"; that file is shown with Glide together with a delete button. The cell
 * after the last image shows a built-in add icon with no button. getCount caps the number of cells
 * so the add tile disappears once the limit is reached, and deleting an image removes the file and
 * its entry, then refreshes the grid.
 */
package com.belvoro.house.adapter;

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
import com.belvoro.house.activity.HelpPetsRelease;

import java.io.File;
import java.util.List;
import java.util.Map;

public class JZTPAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> datas;
    private int maxImages = 4;  //最多图片数量


    /**
     * Requires a HelpPetsRelease as the context for inflation and Glide loads.
     */
    public JZTPAdapter(List<Map<String, Object>> datas, HelpPetsRelease context) {

        this.datas = datas;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }


    public int getMaxImages() {
        return maxImages;
    }

    /**
     * The new limit is used by the next getCount call, so it takes effect on the next refresh.
     */
    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // One slot beyond the images is the add tile. With maxImages 4, three images give 4 cells.
        // Four images give count 5, so only the 4 images show and the add tile goes away.
        int count = 1;
        if (datas != null) {
            count += datas.size();
        }
        // When full, the count returned is the number of images, not maxImages.
        if (count > maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers must read datas by position
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Swaps in a new list reference, then refreshes the grid.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddimgjzViewHolder1 holder;
        if (convertView == null) {
            holder = new AddimgjzViewHolder1();
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder.ivimage = (ImageView) convertView
                    .findViewById(R.id.iv_image);
            holder.btdel = (Button) convertView.findViewById(R.id.bt_del);
            convertView.setTag(holder);
        } else {
            holder = (AddimgjzViewHolder1) convertView.getTag();
        }
        // Positions below datas.size() are image cells; the position equal to the size is the add
        // tile.
        if (datas != null && position < datas.size()) {
            // Each entry needs a non-null "path" value, since calling toString on a missing one
            // throws.
            final File file = new File(datas.get(position).get("path").toString());

            Glide.with(context).load(file)
                    .into(holder.ivimage);


            holder.btdel.setVisibility(View.VISIBLE);
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the image file from disk as well as its list entry.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The position was captured at bind time; the refresh right after rebinds
                    // every cell, so later images shift down by one index.
                    datas.remove(position);
                    JZTPAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            Glide.with(context).load(R.mipmap.tianjia2).priority(Priority.HIGH).centerCrop()
                    .into(holder.ivimage);
            // The add icon is stretched to fill the cell.
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Hidden here because a recycled image cell may still show its delete button.
            holder.btdel.setVisibility(View.GONE);
        }

        return convertView;
    }
}
