/*
 * Builds one name-entry row per room and records each typed name in the caller's map, keyed by row
 * position. The text watcher is attached once per inflated row. When text changes, it looks up the
 * row's current position from the EditText's tag, so recycled rows write to whichever position
 * they now show.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belvoro.house.R;

import java.util.HashMap;
import java.util.List;

/**
 * 房间入住人姓名：每个房间一行，输入的姓名按位置存入 hashMap
 */
public class FJXMAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Shared with the caller, which reads the collected names from it.
     */
    private HashMap<Integer, String> hashMap;

    public FJXMAdapter(Context context, List<String> list, HashMap<Integer, String> hashMap) {
        this.context = context;
        this.list = list;
        this.hashMap = hashMap;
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
        final EditText fjxmname;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fjxm, parent, false);
            fjxmname = (EditText) convertView.findViewById(R.id.fjxm_name);
            fjxmname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag holds the Integer position set during the latest bind.
                    hashMap.put((Integer) fjxmname.getTag(), s.toString());
                }
            });
        } else {
            fjxmname = (EditText) convertView.findViewById(R.id.fjxm_name);
        }
        TextView fjxmfangjian = (TextView) convertView.findViewById(R.id.fjxm_fangjian);
        fjxmfangjian.setText("房间" + list.get(position));
        // 先设置位置，再回填已输入的姓名
        fjxmname.setTag(position);
        // A position with no entry gets null, which shows empty text and makes the watcher store
        // "" for that position.
        fjxmname.setText(hashMap.get(position));
        return convertView;
    }
}
