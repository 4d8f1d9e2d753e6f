/*
 * Adds only a constructor typed to SQTKActivity1; counting, binding and file deletion all come
 * unchanged from GridViewAddImgesAdpter.
 */
package com.belvoro.house.adapter;

import com.belvoro.house.activity.SQTKActivity1;

import java.util.List;
import java.util.Map;

/**
 * The picked-image grid of GridViewAddImgesAdpter, for SQTKActivity1.
 */
public class GridViewAddImgesAdpter1 extends GridViewAddImgesAdpter {

    public GridViewAddImgesAdpter1(List<Map<String, Object>> datas, SQTKActivity1 context) {
        super(datas, context);
    }
}
