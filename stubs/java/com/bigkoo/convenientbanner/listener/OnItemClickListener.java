// Replacement for the unserved ConvenientBanner library: only what this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
