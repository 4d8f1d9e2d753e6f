// Replacement for the unserved ConvenientBanner library: only what this app calls.
package com.bigkoo.convenientbanner.holder;

/** Gives a new {@link com.bigkoo.convenientbanner.holder.Holder} for each page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
