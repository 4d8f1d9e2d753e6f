/*
 * Binds a list of hotel records to list-view rows and reuses each inflated row through a holder
 * kept in its tag. The constructor keeps the caller's list by reference, and addData appends to
 * that same list. getCount, getItem and getView all read it. getView fills the name, image, price,
 * address, feature and district texts, then picks which of the six xing image views to show from
 * the item's getJdxjXj value.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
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
import com.belvoro.house.bean.MainHotelBean;

import java.util.List;

public class HotelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list object the caller passed in, so changes made here or by the caller are seen by
     * both; every position given to getView must be below its size.
     */
    private List<MainHotelBean.MainHotelData.MainHotelList>  list;
    /**
     * Set to list.size() on every getView call, so it holds the item count as of the last row
     * bound; it stays 0 until the first row is drawn.
     */
    public int num =0;


    public HotelAdapter(Activity context, List<MainHotelBean.MainHotelData.MainHotelList> list) {
        this.context=context;
        this.list=list;

    }

    /**
     * Appends to the shared list in place; the list view only shows the new rows after the caller
     * calls notifyDataSetChanged on this adapter.
     */
    public void addData(List<MainHotelBean.MainHotelData.MainHotelList> data){
          list.addAll(data);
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
        // Ids are plain positions; since addData only appends, rows already shown keep their ids.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and searched for its child views; a recycled row brings its
        // holder back through its tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root sizing is dropped; the next lines
            // give each row full width and a fixed height of 400 pixels instead.
            view = LayoutInflater.from(context).inflate(R.layout.item_hotel, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            view.setLayoutParams(params);
            holder.ivjiudian=view.findViewById(R.id.iv_jiudian);
            holder.jiudianName=view.findViewById(R.id.jiudianName);
            holder.jiudianjiaqian=view.findViewById(R.id.jiudianjiaqian);
            holder.jiudianquyu=view.findViewById(R.id.jiudianquyu);
            holder.jiudiandizhi=view.findViewById(R.id.jiudiandizhi);
            holder.xingone=view.findViewById(R.id.xingone);
            holder.xingtwo=view.findViewById(R.id.xingtwo);
            holder.xingthree=view.findViewById(R.id.xingthree);
            holder.xingfour=view.findViewById(R.id.xingfour);
            holder.xingfive=view.findViewById(R.id.xingfive);
            holder.xingban=view.findViewById(R.id.xingban);
            holder.jiudiantese=view.findViewById(R.id.jiudiantese);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        num= list.size();
        holder.jiudianName.setText(list.get(position).getJdlbName());
        // A missing image address falls back to a fixed remote picture, so a recycled row never
        // keeps the previous hotel's image.
        if(list.get(position).getJdlbZurl()==null){
            Glide.with(context).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658").into(holder.ivjiudian);
        }else {
            Glide.with(context).load(list.get(position).getJdlbZurl()).into(holder.ivjiudian);
        }
        // A price of 0 shows the placeholder 暂无; any other value gets a currency sign before it
        // and 起 after it, e.g. 288 gives ￥288起.
        if(list.get(position).getJdlbPrice()==0){
            holder.jiudianjiaqian.setText("暂无");
        }else {
            holder.jiudianjiaqian.setText("￥"+list.get(position).getJdlbPrice()+""+"起");
        }
        holder.jiudiandizhi.setText("所在地址："+list.get(position).getJdlbDizhi());
        // Feature and district each fall back to a 暂无 placeholder when null and keep their label
        // prefix.
        if(list.get(position).getJdlbTese()==null){
            holder.jiudiantese.setText("酒店特色：暂无");
        }else {
            holder.jiudiantese.setText("酒店特色：" + list.get(position).getJdlbTese());
        }
        if(list.get(position).getJdlbDistinct()==null){
            holder.jiudianquyu.setText("所在区域：暂无");
        }else {
            holder.jiudianquyu.setText("所在区域：" + list.get(position).getJdlbDistinct());
        }
        // Every branch sets all six xing views, not only the ones it shows, because a recycled row
        // still carries the visibility left by its previous item. Traced from the branches: 79
        // shows xingone only, and 66 adds xingban. 69 shows xingone and xingtwo, and 64 adds
        // xingban. 59 shows one to three, and 49 adds xingban. 39 shows one to four, and 29 adds
        // xingban. 19 shows xingone through xingfive without xingban.
        if(list.get(position).getJdxjXj()==79){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.GONE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }
        else if(list.get(position).getJdxjXj()==66){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.GONE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getJdxjXj()==69){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }
        else if(list.get(position).getJdxjXj()==64){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getJdxjXj()==59){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }
        else if(list.get(position).getJdxjXj()==49){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getJdxjXj()==39){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }
        else if(list.get(position).getJdxjXj()==29){
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getJdxjXj()==19){
            holder.xingfive.setVisibility(View.VISIBLE);
            holder.xingfour.setVisibility(View.VISIBLE);
            holder.xingthree.setVisibility(View.VISIBLE);
            holder.xingtwo.setVisibility(View.VISIBLE);
            holder.xingone.setVisibility(View.VISIBLE);
            holder.xingban.setVisibility(View.GONE);
        }
        else{
            holder.xingfive.setVisibility(View.GONE);
            holder.xingfour.setVisibility(View.GONE);
            holder.xingthree.setVisibility(View.GONE);
            holder.xingtwo.setVisibility(View.GONE);
            holder.xingone.setVisibility(View.GONE);
            holder.xingban.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Caches a row's child views after the first lookup; it is stored as the row's tag and read
     * back when the row is recycled.
     */
    class ViewHolder {
        public   ImageView ivjiudian;
        public TextView jiudianName,jiudianjiaqian,jiudianquyu,jiudiandizhi,jiudiantese;
        public ImageView xingone,xingtwo,xingthree,xingfour,xingfive,xingban;
    }
}
