package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Amap's place search (its servers can't be reached here): answers, on the main thread, the places
 * of a small table, in China and abroad, whose name or address contains the keyword. Code 1000 is success.
 */
public class PoiSearch {
    public static final int SUCCESS = 1000;
    private static final List<PoiItem> PLACES = Arrays.asList(
            place("天安门广场", "北京市东城区东长安街", "110101", 39.903182, 116.397755),
            place("北京大学", "北京市海淀区颐和园路5号", "110108", 39.992957, 116.310316),
            place("上海东方明珠", "上海市浦东新区世纪大道1号", "310115", 31.239703, 121.499718),
            place("上海迪士尼乐园", "上海市浦东新区川沙新镇", "310115", 31.143841, 121.658214),
            place("广州塔", "广州市海珠区阅江西路222号", "440105", 23.106414, 113.324553),
            place("深圳湾公园", "深圳市南山区滨海大道", "440305", 22.512286, 113.942637),
            place("杭州西湖", "杭州市西湖区龙井路1号", "330106", 30.242869, 120.148651),
            place("成都大熊猫繁育研究基地", "成都市成华区熊猫大道1375号", "510108", 30.733118, 104.146228),
            place("西安钟楼", "西安市莲湖区东大街", "610104", 34.261015, 108.942611),
            place("巴黎埃菲尔铁塔", "Champ de Mars, Paris", "", 48.858370, 2.294481),
            place("纽约中央公园", "Central Park, New York", "", 40.782865, -73.965355),
            place("伦敦塔桥", "Tower Bridge Rd, London", "", 51.505456, -0.075356),
            place("东京塔", "4-2-8 Shibakoen, Tokyo", "", 35.658581, 139.745433),
            place("悉尼歌剧院", "Bennelong Point, Sydney", "", -33.856784, 151.215296));
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    private static PoiItem place(String title, String address, String adCode, double latitude, double longitude) {
        return new PoiItem(title, address, adCode, new LatLonPoint(latitude, longitude));
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            if (place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword)) {
                found.add(place);
            }
        }
        // The code is always 1000, even when nothing matches; the real search reports server and
        // network failures with other codes.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(new PoiResult(found), SUCCESS));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;

        /**
         * Category and city are ignored here, so results are never limited to a city, unlike the
         * real search.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }
    }
}
