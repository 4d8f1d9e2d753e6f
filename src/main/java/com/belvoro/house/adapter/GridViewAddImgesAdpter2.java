/*
 * Adds only a constructor typed to SPPJActivity; counting, binding and file deletion all come
 * unchanged from GridViewAddImgesAdpter.
 */
package com.belvoro.house.adapter;

import com.belvoro.house.activity.SPPJActivity;

import java.util.List;
import java.util.Map;

/**
 * The picked-image grid of GridViewAddImgesAdpter, for SPPJActivity.
 */
public class GridViewAddImgesAdpter2 extends GridViewAddImgesAdpter {

    public GridViewAddImgesAdpter2(List<Map<String, Object>> datas, SPPJActivity context) {
        super(datas, context);
    }
}
