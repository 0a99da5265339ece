/*
 * Sorts the caller's own list and returns nothing; a null list is left alone.
 */
package com.ralvelin.kbcjj.name;

import com.ralvelin.lj.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders scenic spots in place: free spots before VIP ones, then by title. */
public final class ScenicSpotUtils {
    private ScenicSpotUtils() {
    }

    public static void sortSpots(List<ScenicSpot> spots) {
        if (spots != null) {
            // false orders before true, so free spots lead; the sort is stable, so spots with
            // equal titles keep their order.
            Collections.sort(spots, Comparator.comparing(ScenicSpot::isVip).thenComparing(ScenicSpot::getTitle));
        }
    }
}
