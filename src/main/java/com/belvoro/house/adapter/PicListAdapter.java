/*
 * Shows a grid of local image files followed by an add tile, backed by a list of maps whose "path"
 * entry holds each file path. getCount decides whether the add tile is present, and getView draws
 * either an image with a delete button or the add tile in the slot after the last image. Tapping
 * delete removes the file from disk and its map from the list, then redraws the grid. The
 * constructor and notifyDataSetChanged(List) store the caller's list itself, so the caller sees
 * the same removals.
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
import com.belvoro.house.activity.QuestionBackActivity;
import com.belvoro.house.utils.OnItemClickListener;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PicListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> list;
    private boolean isEdit;
    private OnItemClickListener listener;
    /**
     * Upper bound on cells in the grid; once the image count reaches it, getCount drops the add
     * tile.
     */
    private int maxImages = 4;
    private List<Map<String, Object>> datas;

    public int getMaxImages() {
        return maxImages;
    }

    /**
     * 传入最大显示照片个数
     *
     * @param maxImages
     */
    public void setMaxImages(int maxImages) {
        // Only read by getCount, so a grid already on screen keeps its old cell count until the
        // adapter is refreshed.
        this.maxImages = maxImages;
    }

    public PicListAdapter(List<Map<String, Object>> datas, QuestionBackActivity context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Adds one cell for the add tile, but drops it once the images reach maxImages. With
     * maxImages 4: three images give 4 cells, four images give 4 cells with no add tile.
     */
    @Override
    public int getCount() {
        int count = 1;
        if (datas != null) {
            count = count + datas.size();
        }
        if (count > maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Swaps in the caller's list before redrawing; later deletes and counts act on this new list.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicListViewHolder holder;
        // A new cell is inflated and its child views cached in the tag, while a recycled cell
        // reuses the cached holder.
        if (convertView == null) {
            holder = new PicListViewHolder();
            convertView = inflater.inflate(R.layout.item_published_grida, parent,
                    false);
            holder.ivimage = (ImageView) convertView.findViewById(R.id.iv_image);

            holder.btdel = (Button) convertView.findViewById(R.id.bt_del);
            convertView.setTag(holder);
        } else
            holder = (PicListViewHolder) convertView.getTag();

        // Positions below the image count are images, and position datas.size() is the add tile,
        // which exists only while under maxImages. For example, with 2 images, positions 0 and 1
        // show files and position 2 shows the add tile.
        if (datas != null && position < datas.size()) {
            final File file = new File(datas.get(position).get("path").toString());
            Glide.with(context).load(file).into(holder.ivimage);
            holder.btdel.setVisibility(View.VISIBLE);
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click removes the file from disk as well as its entry, using the
                    // position captured when this cell was last bound.
                    if (file.exists()) {
                        file.delete();
                    }
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {
            Glide.with(context)
                    .load(R.mipmap.tianjia2)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.ivimage);
            // The image branch never sets a scale type, so a recycled add-tile cell that later
            // shows an image keeps FIT_XY.
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The add tile has no delete button.
            holder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }
}
