package com.selmevo.daimokupro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selmevo.daimokupro.model.resource.Me;
import com.selmevo.daimokupro.model.resource.NotificationSetting;
import com.selmevo.daimokupro.model.resource.User;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's stored state: the signed-in account and its settings, kept in SharedPreferences.
 */
public class Preferences {
    private static final String NAME = "daimoku_preferences";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_ID = "user_id";
    private static final String USER = "user";
    private static final String PREMIUM = "premium";
    private static final String DEVICE_UUID = "device_uuid";
    private static final String NOTIFICATION_PREFIX = "notification_";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public Preferences(Application application) {
        this.prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        return prefs.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserId() {
        return prefs.getString(USER_ID, null);
    }

    public void setUserId(String userId) {
        prefs.edit().putString(USER_ID, userId).apply();
    }

    /**
     * Signed in once both the access token and the user id are stored.
     */
    public boolean isLoggedIn() {
        String token = getAccessToken();
        return token != null && !token.isEmpty() && getUserId() != null;
    }

    public User getUser() {
        String json = prefs.getString(USER, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public void setUser(User user) {
        prefs.edit().putString(USER, user == null ? null : gson.toJson(user)).apply();
    }

    public Me getMe() {
        String json = prefs.getString(USER, null);
        return json == null ? null : gson.fromJson(json, Me.class);
    }

    public void setMe(Me me) {
        setUser(me);
    }

    public void saveMe(Me me) {
        setUser(me);
    }

    public boolean isPremium() {
        return prefs.getBoolean(PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean(PREMIUM, premium).apply();
    }

    /**
     * A random id made on first use and kept for this installation.
     */
    public String getDeviceUuid() {
        String uuid = prefs.getString(DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public void setNotificationSetting(String key, String value) {
        prefs.edit().putString(NOTIFICATION_PREFIX + key, value).apply();
    }

    /**
     * One flag per key of NotificationSetting.keys, in that order; a key never stored is off.
     */
    public List<Boolean> getNotificationSettings() {
        List<Boolean> settings = new ArrayList<>();
        for (String key : NotificationSetting.Companion.getKeys()) {
            settings.add(Boolean.parseBoolean(prefs.getString(NOTIFICATION_PREFIX + key, "false")));
        }
        return settings;
    }
}
