/*
 * Binds room and rate-plan records to list rows and starts a booking screen from each row's
 * button. getView turns the item's breakfast fields into two labels in the instance fields zctype
 * and zcnum and joins them with the rate plan name. It loads the first room picture unless the
 * hosting Activity is gone. It then attaches a click listener that, for a logged-in user, packs
 * the row's data into an Intent for PredetermineActivity. The context passed in must be an
 * Activity, because getView casts it for the isDestroy check.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.PredetermineActivity;
import com.belvoro.house.bean.FangXingBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;

import java.util.Arrays;
import java.util.List;

public class HotelDetailAdapter extends BaseAdapter {
    List<FangXingBean.FangXingData.FangXingList> list;
    private Context context;
    /**
     * Scratch values overwritten on every getView call; they only hold the labels of the row bound
     * last.
     */
    private String zctype="";
    private String zcnum="";
    public HotelDetailAdapter(Context context, List<FangXingBean.FangXingData.FangXingList> list) {
        this.context = context;
        this.list =list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated with full width and a fixed 350 pixel height, and its child
        // views are cached in the tag; a recycled row reuses that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_fangxingxinxi, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 350);
            view.setLayoutParams(params);
            holder.iv_jiudianxinxi=view.findViewById(R.id.iv_jiudianxinxi);
            holder.yuding=view.findViewById(R.id.tv_yuding);
            holder.fwname=view.findViewById(R.id.fwname);
            holder.jihuaid=view.findViewById(R.id.jihuaid);
            holder.zctype=view.findViewById(R.id.zctype);
            holder.zcnum=view.findViewById(R.id.zcnum);
            holder.fwzt=view.findViewById(R.id.fwzt);
            holder.fwjq=view.findViewById(R.id.fwjq);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The room picture field is a comma-separated list, and only its first entry is used, both
        // for the row image and for the booking extra. The item needs at least one entry in
        // getAdminHotelHomeList.
        final List<String> shoptu= Arrays.asList(list.get(position).getAdminHotelHomeList().get(0).getFjlbRoomurl().replace("","").split(","));
        // Breakfast type codes 1, 2 and 3 each map to a fixed label; anything else, null included,
        // gives an empty label.
        if("1".equals(list.get(position).getBreakfastType())){
            zctype="中早";
        }else if("2".equals(list.get(position).getBreakfastType())){
            zctype="西早";
        }else if("3".equals(list.get(position).getBreakfastType())){
            zctype="自助早";
        }else{
            zctype="";
        }
        list.get(position).getBreakfastNum();
        // The breakfast count is matched as text from -1 to 10, with 10 shown as 多早; any other
        // text gives an empty label. The value must not be null, because equals is called on it.
        if(list.get(position).getBreakfastNum().equals("-1")){
            zcnum="床位早";
        }else if(list.get(position).getBreakfastNum().equals("0")){
            zcnum="无早";
        }else if(list.get(position).getBreakfastNum().equals("1")){
            zcnum="单早";
        }else if(list.get(position).getBreakfastNum().equals("2")){
            zcnum="双早";
        }else if(list.get(position).getBreakfastNum().equals("3")){
            zcnum="三早";
        }else if(list.get(position).getBreakfastNum().equals("4")){
            zcnum="四早";
        }else if(list.get(position).getBreakfastNum().equals("5")){
            zcnum="五早";
        }else if(list.get(position).getBreakfastNum().equals("6")){
            zcnum="六早";
        }else if(list.get(position).getBreakfastNum().equals("7")){
            zcnum="七早";
        }else if(list.get(position).getBreakfastNum().equals("8")){
            zcnum="八早";
        }else if(list.get(position).getBreakfastNum().equals("9")){
            zcnum="九早";
        }else if(list.get(position).getBreakfastNum().equals("10")){
            zcnum="多早";
        }else{
            zcnum="";
        }
        // For example, plan name A with type 1 and count 2 gives A 中早 双早; unmatched codes leave
        // the separating spaces in place.
        holder.jihuaid.setText(list.get(position).getRatePlanName()+" " +""+zctype+" " +""+zcnum);

        // Glide rejects loads for a destroyed Activity, so the image is skipped when the host is
        // finishing or gone.
        if (!isDestroy((Activity) context)) {
            Glide.with(context).load(shoptu.get(0)).into(holder.iv_jiudianxinxi);
        }
        holder.fwname.setText(list.get(position).getAdminHotelHomeList().get(0).getFjlbRoomname());
        // Only cancel restriction type 1 shows fwzt; every other value hides it, so a recycled row
        // does not keep it.
        if(list.get(position).getCancelRestrictionType()==1){
          holder. fwzt.setVisibility(View.VISIBLE);
        }else {
            holder. fwzt.setVisibility(View.GONE);
        }
        holder.fwjq.setText("￥"+list.get(position).getSalePrice());
        // A new listener is set on each bind, so a recycled button always books the item at the
        // current position; the name and price are read from the row's text views at click time.
        final ViewHolder finalHolder = holder;
        holder.yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens for a user who is not logged in. The check-in and check-out
                // values come from shared preferences under ruzhutiem and likaitime.
                if(UtilBox.isLogin(context)){
                    Intent intent =new Intent(context, PredetermineActivity.class);
                    intent.putExtra("iv_jiudianxinxi",shoptu.get(0));
                    intent.putExtra("fwcxname",finalHolder.fwname.getText());
                    intent.putExtra("Intiem", SharedPreferenceUtil.getStringData("ruzhutiem"));
                    intent.putExtra("Outtime",SharedPreferenceUtil.getStringData("likaitime"));
                    intent.putExtra("fwjiaqian",finalHolder.fwjq.getText());
                    intent.putExtra("roomid",list.get(position).getAdminHotelHomeList().get(0).getFjlbRoomid());
                    intent.putExtra("jihuaid",list.get(position).getRatePlanId());
                    intent.putExtra("supplycode",list.get(position).getSupplyCode());
                    intent.putExtra("saleDate",list.get(position).getSaleDate());
                    intent.putExtra("salePrice",list.get(position).getSalePrice());
                    intent.putExtra("supplyCode",list.get(position).getSupplyCode());
                    intent.putExtra("xz",list.get(position).getYonghuxuzhi());
                    context.startActivity(intent);
                }

            }
        });
        return view;
    }

    class ViewHolder {
        public ImageView iv_jiudianxinxi;
        public TextView yuding,fwname,jihuaid,zctype,zcnum,fwzt,fwjq;
    }
    /**
     * Returns true when there is no Activity, when it is finishing, or, on API 17 and later where
     * isDestroyed exists, when it has been destroyed.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity== null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
