package com.lanrelor.resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvofen.utils.AesUtils;

/**
 * The app's settings, kept in SharedPreferences; values stored with storeEncrypt are AES-encrypted
 * under the user name.
 */
public class AppConfig {
    public static final boolean DEMO = false;
    public static final String ACTIVITY_LOGIN = "com.lanrelor.rubik.user.LoginActivity";
    public static final String HOSPITAL_ID = "1";
    /**
     * The hospital server's address: this machine unless the "hospital.server" system property says
     * otherwise.
     */
    public static String SERVER = System.getProperty("hospital.server", "http://127.0.0.1:8386");

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void setUserName(String name) {
        set("user_name", name);
    }

    public void storeEncrypt(String key, String value) {
        set(key, value == null ? "" : AesUtils.encryptValue(get("user_name"), value));
    }

    public String getDecrypt(String key) {
        return AesUtils.decryptValue(get("user_name"), get(key));
    }
}
