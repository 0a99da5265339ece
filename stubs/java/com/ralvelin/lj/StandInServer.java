package com.ralvelin.lj;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelin.lj.common.dto.OrderStatusDto;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.dto.SearchScenicSpotDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.OrderVO;
import com.ralvelin.lj.common.vo.ProductFeatureVO;
import com.ralvelin.lj.common.vo.ProductVO;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ralvelin.lj.common.vo.UserFeatureVO;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.event.TokenEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Plain in-process stand-in for the maker's server (it can't be reached here). It answers the configs (the app
 * charges; no WeChat app id; Alipay allowed; no download URL), keeps accounts and orders in the app's
 * SharedPreferences, searches a small table of scenic spots in pages of 10, sells three products and settles
 * orders. A user owns no feature until an order of theirs is paid.
 */
final class StandInServer {
    static final String NEXT_PAYMENT_PAID = "next_payment_paid";
    private static final int PAGE_SIZE = 10;
    private static final String STREET_URL = "https://map.baidu.com/mobile/webapp/index/streetview/ss_panoType=street&hidenav=1&pid=";
    private static final List<ScenicSpot> SPOTS = Arrays.asList(
            new ScenicSpot("故宫博物院", null, false, "baidu", 39.91673, 116.39715),
            new ScenicSpot("天坛公园", null, false, "baidu", 39.88219, 116.40663),
            new ScenicSpot("颐和园", null, true, "baidu", 39.99990, 116.27551),
            new ScenicSpot("外滩", null, false, "baidu", 31.24004, 121.49044),
            new ScenicSpot("西湖断桥", null, true, "baidu", 30.25916, 120.15200),
            new ScenicSpot("大雁塔", null, false, "baidu", 34.21986, 108.95983),
            new ScenicSpot("黄鹤楼", null, true, "baidu", 30.54536, 114.30236),
            new ScenicSpot("宽窄巷子", null, false, "baidu", 30.66376, 104.05393),
            new ScenicSpot("鼓浪屿", null, true, "baidu", 24.44757, 118.06636),
            new ScenicSpot("中山陵", null, false, "baidu", 32.06412, 118.84817),
            new ScenicSpot("布达拉宫", null, true, "baidu", 29.65791, 91.11708),
            new ScenicSpot("洪崖洞", null, false, "baidu", 29.56311, 106.57683),
            new ScenicSpot("埃菲尔铁塔", null, false, "google", 48.85837, 2.29448),
            new ScenicSpot("自由女神像", null, true, "google", 40.68925, -74.04450),
            new ScenicSpot("大本钟", null, false, "google", 51.50073, -0.12463),
            new ScenicSpot("罗马斗兽场", null, true, "google", 41.89021, 12.49223),
            new ScenicSpot("悉尼歌剧院", null, false, "google", -33.85678, 151.21530),
            new ScenicSpot("富士山", null, true, "google", 35.36062, 138.72736),
            new ScenicSpot("泰姬陵", null, false, "google", 27.17509, 78.04214),
            new ScenicSpot("金字塔", null, true, "google", 29.97918, 31.13421),
            new ScenicSpot("时代广场", null, false, "google", 40.75800, -73.98557),
            new ScenicSpot("圣家堂", null, true, "google", 41.40363, 2.17435),
            new ScenicSpot("马丘比丘", null, false, "google", -13.16313, -72.54497),
            new ScenicSpot("吴哥窟", null, true, "google", 13.41247, 103.86672),
            new ScenicSpot("黄山云海", "https://720yun.com/t/huangshan", false, "720yun", 30.13190, 118.16527),
            new ScenicSpot("九寨沟", "https://720yun.com/t/jiuzhaigou", true, "720yun", 33.26000, 103.91866),
            new ScenicSpot("桂林山水", "https://720yun.com/t/guilin", false, "720yun", 25.27361, 110.29000),
            new ScenicSpot("张家界", "https://720yun.com/t/zhangjiajie", true, "720yun", 29.31730, 110.43473),
            new ScenicSpot("长城慕田峪", "https://720yun.com/t/mutianyu", false, "720yun", 40.43119, 116.56450),
            new ScenicSpot("稻城亚丁", "https://720yun.com/t/daocheng", true, "720yun", 28.44250, 100.34194),
            new ScenicSpot("茶卡盐湖", "https://720yun.com/t/chaka", false, "720yun", 36.70213, 99.08174),
            new ScenicSpot("喀纳斯", "https://720yun.com/t/kanas", true, "720yun", 48.70693, 87.02310),
            new ScenicSpot("洱海", "https://720yun.com/t/erhai", false, "720yun", 25.80609, 100.17830),
            new ScenicSpot("泰山日出", "https://720yun.com/t/taishan", true, "720yun", 36.25599, 117.10144),
            new ScenicSpot("乌镇", "https://720yun.com/t/wuzhen", false, "720yun", 30.74456, 120.48706),
            new ScenicSpot("平遥古城", "https://720yun.com/t/pingyao", true, "720yun", 37.20196, 112.17598),
            hometown("北京胡同", false, 39.93705, 116.40345),
            hometown("上海弄堂", false, 31.22200, 121.46960),
            hometown("广州西关", true, 23.12655, 113.24455),
            hometown("成都老街", false, 30.67150, 104.06140),
            hometown("苏州平江路", true, 31.31604, 120.63073),
            hometown("西安回民街", false, 34.26328, 108.94100),
            hometown("长沙太平街", true, 28.19316, 112.97054),
            hometown("厦门中山路", false, 24.45556, 118.08122),
            hometown("天津五大道", true, 39.11493, 117.19770),
            hometown("南京老门东", false, 32.01522, 118.78849),
            hometown("青岛八大关", true, 36.05350, 120.35300),
            hometown("哈尔滨中央大街", false, 45.77550, 126.61540));
    private static final String COVER = "http://api.map.baidu.com/panorama/v2?width=512&height=256&location=%s,%s&fov=180";

    static {
        for (ScenicSpot spot : SPOTS) {
            spot.setCover(String.format(Locale.US, COVER, spot.getLongitude(), spot.getLatitude()));
        }
    }

    private final SharedPreferences store;
    private final Gson gson = new Gson();

    private StandInServer(Context context) {
        store = context.getSharedPreferences("lj_server", Context.MODE_PRIVATE);
    }

    /** The server over the current app's data. */
    static StandInServer get() {
        return new StandInServer(Utils.getApp());
    }

    private static ScenicSpot hometown(String title, boolean vip, double latitude, double longitude) {
        String pid = PanoramaRequest.getInstance(null).getPanoramaInfoByLatLon(longitude, latitude).getPid();
        return new ScenicSpot(title, STREET_URL + pid, vip, "", latitude, longitude);
    }

    void approveNextPayment() {
        store.edit().putBoolean(NEXT_PAYMENT_PAID, true).commit();
    }

    DataResponse<Map<String, String>> configs(BaseDto dto) {
        Map<String, String> configs = new HashMap<>();
        configs.put("needPay", "true");
        configs.put("wxappId", "");
        configs.put("disableAlipay", "false");
        return DataResponse.ok(configs);
    }

    ApiResponse register(RegisterUserDto dto) {
        Map<String, Account> accounts = accounts();
        if (accounts.containsKey(dto.getUserName())) {
            return new ApiResponse(1, "用户名已被注册");
        }
        accounts.put(dto.getUserName(), new Account(dto.getPassword()));
        save("accounts", accounts);
        return new ApiResponse(ApiResponse.SUCCESS, "注册成功");
    }

    DataResponse<LoginVO> login(RegisterUserDto dto) {
        Map<String, Account> accounts = accounts();
        Account account = accounts.get(dto.getUserName());
        if (account == null) {
            return DataResponse.fail("用户不存在");
        }
        if (!account.password.equals(dto.getPassword())) {
            return DataResponse.fail("密码错误");
        }
        account.token = UUID.randomUUID().toString();
        save("accounts", accounts);
        return DataResponse.ok(new LoginVO(dto.getUserName(), account.token, account.features));
    }

    DataResponse<PagedList<ScenicSpot>> getSearchScenicspots(SearchScenicSpotDto dto) {
        List<ScenicSpot> found = new ArrayList<>();
        String keyword = dto.getKeyword() == null ? "" : dto.getKeyword().trim();
        for (ScenicSpot spot : SPOTS) {
            boolean inLibrary = dto.isHometown() ? spot.getLibrary().isEmpty() : spot.getLibrary().equals(dto.getLibrary());
            if (inLibrary && spot.getTitle().contains(keyword)) {
                found.add(spot);
            }
        }
        int from = Math.min(found.size(), dto.getPage() * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        return DataResponse.ok(new PagedList<>(dto.getPage(), new ArrayList<>(found.subList(from, to))));
    }

    DataResponse<OrderVO> orderStatus(OrderStatusDto dto) {
        OrderVO order = orders().get(dto.getOrderNo());
        return order == null ? DataResponse.fail("订单不存在") : DataResponse.ok(order);
    }

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto) {
        Map.Entry<String, Account> user = userOf(dto.getToken());
        if (user == null) {
            EventBus.getDefault().post(new TokenEvent());
            return DataResponse.fail("登录已失效");
        }
        return DataResponse.ok(user.getValue().features);
    }

    ArrayList<ProductVO> products() {
        return new ArrayList<>(Arrays.asList(
                new ProductVO("month", "月度会员", new BigDecimal("18"),
                        Collections.singletonList(new ProductFeatureVO(FeatureEnum.MAP_VR, TimeUnitEnum.MONTH, 1))),
                new ProductVO("year", "年度会员", new BigDecimal("68"),
                        Collections.singletonList(new ProductFeatureVO(FeatureEnum.MAP_VR, TimeUnitEnum.YEAR, 1))),
                new ProductVO("lifetime", "永久会员", new BigDecimal("128"),
                        Collections.singletonList(new ProductFeatureVO(FeatureEnum.MAP_VR, null, 0)))));
    }

    /**
     * Creates an order of the token's user. It stays pending (the billing stand-in takes no money) unless a test has
     * called {@code PayInterface.approveNextPayment}; a paid order gives that user the product's features.
     */
    DataResponse<OrderVO> createOrder(String token, String productId) {
        boolean paid = store.getBoolean(NEXT_PAYMENT_PAID, false);
        store.edit().remove(NEXT_PAYMENT_PAID).commit();
        Map.Entry<String, Account> user = userOf(token);
        if (user == null) {
            return DataResponse.fail("请先登录");
        }
        OrderVO order = new OrderVO(UUID.randomUUID().toString().replace("-", ""), user.getKey(), productId,
                paid ? OrderVO.PayStatus.PAID : OrderVO.PayStatus.PENDING);
        Map<String, OrderVO> orders = orders();
        orders.put(order.getOrderNo(), order);
        save("orders", orders);
        if (paid) {
            grant(user.getKey(), productId);
        }
        return DataResponse.ok(order);
    }

    /** Gives the token's user the features of a paid order. */
    ApiResponse mergeFeature(String token, String orderNo) {
        Map.Entry<String, Account> user = userOf(token);
        OrderVO order = orders().get(orderNo);
        if (user == null) {
            return new ApiResponse(1, "请先登录");
        } else if (order == null) {
            return new ApiResponse(1, "订单不存在");
        } else if (order.getPayStatus() != OrderVO.PayStatus.PAID) {
            return new ApiResponse(1, "订单未支付");
        }
        grant(user.getKey(), order.getProductId());
        return new ApiResponse(ApiResponse.SUCCESS, "恢复成功");
    }

    ApiResponse deleteAccount(String token, String password) {
        Map.Entry<String, Account> user = userOf(token);
        if (user == null) {
            return new ApiResponse(1, "请先登录");
        } else if (!user.getValue().password.equals(password)) {
            return new ApiResponse(1, "密码错误");
        }
        Map<String, Account> accounts = accounts();
        accounts.remove(user.getKey());
        save("accounts", accounts);
        return new ApiResponse(ApiResponse.SUCCESS, "注销成功");
    }

    private void grant(String userName, String productId) {
        Map<String, Account> accounts = accounts();
        long now = System.currentTimeMillis();
        for (ProductVO product : products()) {
            if (!product.getId().equals(productId)) {
                continue;
            }
            for (ProductFeatureVO feature : product.getProductFeatures()) {
                long expire = 0;
                if (feature.isLimitExpireTime()) {
                    long days = feature.getExpireUnit() == TimeUnitEnum.YEAR ? 365 : feature.getExpireUnit() == TimeUnitEnum.MONTH ? 30 : 1;
                    expire = now + days * feature.getExpireLength() * 86_400_000L;
                }
                accounts.get(userName).features.add(new UserFeatureVO(feature.getFeature(), expire));
            }
        }
        save("accounts", accounts);
    }

    private Map.Entry<String, Account> userOf(String token) {
        for (Map.Entry<String, Account> entry : accounts().entrySet()) {
            if (token != null && token.equals(entry.getValue().token)) {
                return entry;
            }
        }
        return null;
    }

    private Map<String, Account> accounts() {
        return load("accounts", new TypeToken<Map<String, Account>>() {
        }.getType());
    }

    private Map<String, OrderVO> orders() {
        return load("orders", new TypeToken<Map<String, OrderVO>>() {
        }.getType());
    }

    private <V> Map<String, V> load(String key, Type type) {
        Map<String, V> map = gson.fromJson(store.getString(key, "{}"), type);
        return map == null ? new HashMap<>() : map;
    }

    private void save(String key, Object value) {
        store.edit().putString(key, gson.toJson(value)).commit();
    }

    private static final class Account {
        final String password;
        String token;
        final List<UserFeatureVO> features = new ArrayList<>();

        Account(String password) {
            this.password = password;
        }
    }
}
