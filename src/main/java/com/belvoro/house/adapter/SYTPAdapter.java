/*
 * Feeds a grid of picked local images followed by one add tile, capped by maxImages. Each entry in
 * datas is a map whose "path" value names a file. Image cells load that file with Glide and show a
 * delete button, while the extra cell shows the add picture and hides the button. A delete removes
 * the file from disk and the entry from datas, then refreshes the grid, so the add tile comes back
 * once the count drops below maxImages.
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
import com.belvoro.house.activity.GivePetsRelease;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SYTPAdapter extends BaseAdapter {
    /**
     * This is the cell limit: once datas reaches this size, getCount drops the add tile.
     */
    private int maxImages = 4;
    private Context context;
    private List<Map<String, Object>> datas;
    private LayoutInflater inflater;    //视图容器

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public SYTPAdapter(List<Map<String, Object>> datas, GivePetsRelease context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell is added for the add tile until the images reach maxImages, and then the tile
        // is dropped. With maxImages 4: 3 images give 4 cells, 4 images give 4 cells.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count > maxImages) return datas.size();
        return count;
    }

    /**
     * Stores the given list reference in place of the old one and redraws, so later deletes act on
     * this new list.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Entries are not exposed through the adapter: getItem always returns null and getItemId
     * always returns 0.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddimgsyViewHolder holder;
        if (convertView == null) {
            holder = new AddimgsyViewHolder();
            // Inflating with the parent and false applies the grid's layout params without
            // attaching the cell twice.
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder.ivimage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.btdel = (Button) convertView.findViewById(R.id.bt_del);
            convertView.setTag(holder);
        } else {
            holder = (AddimgsyViewHolder) convertView.getTag();
        }
        // Positions inside datas are images, and the one position just past the end is the add
        // tile. For example, with two images, position 2 shows the add picture.
        if (datas != null && position < datas.size()) {
            final File file = new File(datas.get(position).get("path").toString());
            Glide.with(context).load(file).into(holder.ivimage);
            holder.btdel.setVisibility(View.VISIBLE);
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is deleted before the list entry is removed, so the picture is gone
                    // from disk as well as from the grid.
                    if (file.exists()) file.delete();
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
           Glide.with(context).load(R.mipmap.tianjia2).priority(Priority.HIGH).
                    centerCrop().into(holder.ivimage);
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The add tile hides the delete button, which an image cell may have left visible in a
            // recycled view.
            holder.btdel.setVisibility(View.GONE);
        }

        return convertView;
    }
}
