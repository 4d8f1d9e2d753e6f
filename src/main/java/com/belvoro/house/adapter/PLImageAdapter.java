/*
 * A ListView adapter that shows a list of image paths, one ImageView per row. getView inflates a
 * row only when no recycled view is given, and on every call it asks Glide to load the server base
 * path joined with the path at that position into the row's ImageView.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.ShopDetailed;

import java.util.List;

public class PLImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * The constructor accepts only a ShopDetailed activity as the context.
     */
    public PLImageAdapter(ShopDetailed con, List<String> list) {
        this.context = con;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderPlImage holder = null;
        // Both branches start the image load, so a recycled row has its earlier image replaced by
        // the one for its new position.
        if (convertView == null) {
            holder = new ViewHolderPlImage();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_pltp, null);
            holder.ivpltp = (ImageView) convertView
                    .findViewById(R.id.ivpltp);

            // A list entry such as "/upload/x.png" is appended directly to the server base path.
            String url = "https://203.0.113.10:8091/doghouse" + list.get(position);
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(position)).into(holder.ivpltp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPlImage) convertView.getTag();
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(position)).into(holder.ivpltp);
        }

        return convertView;
    }

    /**
     * Holds the row's only image view so recycled rows skip findViewById.
     */
    class ViewHolderPlImage {
        public ImageView ivpltp;
    }

}
