package com.ralvelin.lj;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.UserFeatureVO;
import com.ralvelin.lj.common.vo.UserPassword;
import com.ralvelin.lj.constants.FeatureEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's client library: the client's cache of the server configs, the saved user name and
 * password, and the login data. The paywall applies while the configs say the app charges and the user does not
 * own MAP_VR.
 */
public final class CacheUtils {
    private static final String CONFIGS = "configs";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String LOGIN_DATA = "login_data";
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    private CacheUtils() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("lj_cache", Context.MODE_PRIVATE);
    }

    public static void setConfigs(Map<String, String> configs) {
        preferences.edit().putString(CONFIGS, GSON.toJson(configs)).apply();
    }

    public static Map<String, String> getConfigs() {
        Map<String, String> configs = GSON.fromJson(preferences.getString(CONFIGS, "{}"),
                new TypeToken<Map<String, String>>() {
                }.getType());
        return configs == null ? new HashMap<>() : configs;
    }

    public static void setUserNamePassword(String userName, String password) {
        preferences.edit().putString(USER_NAME, userName).putString(PASSWORD, password).apply();
    }

    public static UserPassword getUserPassword() {
        return new UserPassword(preferences.getString(USER_NAME, ""), preferences.getString(PASSWORD, ""));
    }

    public static void setLoginData(LoginVO loginVO) {
        preferences.edit().putString(LOGIN_DATA, loginVO == null ? null : GSON.toJson(loginVO)).apply();
    }

    public static LoginVO getLoginData() {
        String json = preferences.getString(LOGIN_DATA, null);
        return json == null ? new LoginVO() : GSON.fromJson(json, LoginVO.class);
    }

    public static boolean isLogin() {
        return preferences.getString(LOGIN_DATA, null) != null;
    }

    public static void exitLogin() {
        preferences.edit().remove(LOGIN_DATA).remove(USER_NAME).remove(PASSWORD).apply();
    }

    public static boolean canUse(FeatureEnum feature) {
        long now = System.currentTimeMillis();
        for (UserFeatureVO owned : getLoginData().getUserFeatures()) {
            if (owned.getFeature() == feature && owned.isValid(now)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNeedPay() {
        return Boolean.parseBoolean(getConfigs().get("needPay"));
    }

    public static boolean isPay() {
        return isNeedPay() && !canUse(FeatureEnum.MAP_VR);
    }
}
