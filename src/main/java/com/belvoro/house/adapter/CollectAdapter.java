/*
 * Feeds a list widget with rows for collected hotel entries, each row built from the item_hotel
 * layout. The adapter keeps the caller's list by reference, so delete removes from that same list,
 * and the positions used by getItem, getItemId and getView shift with it. getView inflates a row
 * only when no recycled view is passed in and caches its child views in a ViewHolder stored as the
 * view tag. On every call it rebinds the name, image, price, address, district and star icons,
 * because a recycled row still shows the entry it last held.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.CollectBean;
import com.belvoro.house.utils.SharedPreferenceUtil;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as passed in, with no copy made here, so changes made by this adapter or by the
     * caller show through to the rows.
     */
    private List<CollectBean.CollectData.CollectList> list;

    public CollectAdapter(Context context, List<CollectBean.CollectData.CollectList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Removes the entry from the shared list only; the widget keeps showing the old rows until
     * notifyDataSetChanged is called on this adapter. Every later entry moves down one place:
     * deleting position 1 from three entries turns the old position 2 into 1.
     */
    public void delete(int position) {
        list.remove(position);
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
        // The id is just the position, so an entry's id changes after an earlier entry is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout params of the XML root are not applied; the
            // next line sets match-parent width and wrap-content height so the row still spans the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder.ivjiudian = convertView.findViewById(R.id.iv_jiudian);
            holder.jiudianName = convertView.findViewById(R.id.jiudianName);
            holder.jiudianjiaqian = convertView.findViewById(R.id.jiudianjiaqian);
            holder.jiudianquyu = convertView.findViewById(R.id.jiudianquyu);
            holder.jiudiandizhi = convertView.findViewById(R.id.jiudiandizhi);
            holder.xingone = convertView.findViewById(R.id.xingone);
            holder.xingtwo = convertView.findViewById(R.id.xingtwo);
            holder.xingthree = convertView.findViewById(R.id.xingthree);
            holder.xingfour = convertView.findViewById(R.id.xingfour);
            holder.xingfive = convertView.findViewById(R.id.xingfive);
            holder.xingban = convertView.findViewById(R.id.xingban);
            // The holder is kept as the row's tag, which is how the else branch gets the cached
            // views back when the list passes this row in for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.jiudianName.setText(list.get(position).getJdlbName());

        // A missing image address falls back to one fixed web image, so every row starts an image
        // load.
        if (list.get(position).getJdlbZurl() == null) {
            String zurl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658";
            Glide.with(context).load(zurl).into(holder.ivjiudian);

        } else {
            Glide.with(context).load(list.get(position).getJdlbZurl()).into(holder.ivjiudian);

        }
        // A price of zero shows a placeholder text in place of an amount; any other price, such as
        // 200, gets a yuan sign before it and a "from" suffix after it, giving ￥200起.
        if (list.get(position).getJdlbPrice() == 0) {
            holder.jiudianjiaqian.setText("暂无");
        } else {
            holder.jiudianjiaqian.setText("￥" + list.get(position).getJdlbPrice() + "起");
        }
        holder.jiudiandizhi.setText("所在地址：" + list.get(position).getJdlbDizhi());
        // The district comes from the stored "District" preference rather than from the entry, so
        // every row shows the same area.
        String str = SharedPreferenceUtil.getStringData("District");
        holder.jiudianquyu.setText("所在区域：" + str);
        // show full and half star icons by the hotel's rating code
        if (list.get(position).getJdxjXj() == 79) {
            // Code 79 shows a single full star and no half star. Each branch sets all six icons,
            // so a recycled row keeps no star from its previous entry.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.GONE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdxjXj() == 66) {
            // Code 66: one full star plus the half star.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.GONE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdxjXj() == 69) {
            // Code 69: two full stars.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdxjXj() == 64) {
            // Code 64: two full stars plus the half star.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdxjXj() == 59) {
            // Code 59: three full stars.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdxjXj() == 49) {
            // Code 49: three full stars plus the half star.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdxjXj() == 39) {
            // Code 39: four full stars.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdxjXj() == 29) {
            // Code 29: four full stars plus the half star.
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdxjXj() == 19) {
            // Code 19 shows all five full stars with the half star hidden. A code outside these
            // nine leaves the icons as the layout or the row's previous entry set them.
            holder.xingfive.setVisibility(View.VISIBLE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Caches a row's child views so each is looked up once per inflated row; xingone to xingfive
     * are toggled as the full stars and xingban as the half star.
     */
    class ViewHolder {

        public TextView jiudianName;
        public TextView jiudianjiaqian;
        public ImageView ivjiudian;
        public TextView jiudianquyu;
        public TextView jiudiandizhi;
        public ImageView xingone;
        public ImageView xingtwo;
        public ImageView xingthree;
        public ImageView xingfour;
        public ImageView xingfive;
        public ImageView xingban;

    }
}
