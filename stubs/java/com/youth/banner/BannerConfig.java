// Replacement for the unserved youth banner library: only what this app calls.
package com.youth.banner;

public class BannerConfig {
    /** indicator gravity: centred */
    public static final int CENTER = 6;
    /** banner style: a row of dots */
    public static final int CIRCLE_INDICATOR = 1;
}
