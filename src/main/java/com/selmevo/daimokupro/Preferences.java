/*
 * Keeps the app's settings and cached server data in one private SharedPreferences file, each
 * value under its own fixed key from the constants below. Simple values pair a getter and a setter
 * on one key, and the getter's default covers the case where nothing was ever written. Objects and
 * cached lists are stored as JSON strings, going through Gson in the private read and write
 * helpers. Every setter uses apply(), so a getter called right after it on the same store already
 * sees the new value while the disk write finishes in the background. The User and Me accessors
 * share one key, so both read back whichever object was written last.
 */
package com.selmevo.daimokupro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup;
import com.selmevo.daimokupro.model.resource.Me;
import com.selmevo.daimokupro.model.resource.Notification;
import com.selmevo.daimokupro.model.resource.NotificationSetting;
import com.selmevo.daimokupro.model.resource.User;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;
import com.selmevo.daimokupro.model.response.HomeCountResponse;
import com.selmevo.daimokupro.viewmodel.TimedListCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The app's stored state: the signed-in account and its settings, kept in SharedPreferences.
 */
public class Preferences {
    /**
     * Name of the SharedPreferences file. Renaming it opens a new, empty store, and every saved
     * value would then read as its default.
     */
    private static final String NAME = "daimoku_preferences";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_ID = "user_id";
    private static final String USER = "user";
    private static final String PREMIUM = "premium";
    private static final String DEVICE_UUID = "device_uuid";
    /**
     * Each notification setting key is stored with this prefix, so key "x" becomes
     * "notification_x" and cannot clash with the other keys here.
     */
    private static final String NOTIFICATION_PREFIX = "notification_";
    private static final String SIGN_UP_TIME = "sign_up_time";
    private static final String ON_BOARDING_REQUIRED = "on_boarding_required";
    private static final String NEVER_SHOW_SAVE_ALERT = "never_show_save_alert";
    private static final String PURCHASED = "purchased";
    private static final String BANNER_HIDDEN = "banner_hidden";
    private static final String READ_PEACE_IDS = "read_peace_ids";
    private static final String PERMISSION_REQUESTED = "permission_requested";
    private static final String LANGUAGE_PROMPT_SHOWN = "language_prompt_shown";
    private static final String ALL_LANGUAGES = "all_languages";
    private static final String FIRST_SETTING = "first_setting";
    private static final String SECOND_SETTING = "second_setting";
    private static final String CHANTING = "chanting";
    private static final String JOURNAL_ENABLED = "journal_enabled";
    private static final String RECORD_COUNT = "record_count";
    private static final String REVIEW_COUNT = "review_count";
    private static final String RATED = "rated";
    private static final String PROMPT_SHOWN_COUNT = "prompt_shown_count";
    private static final String CHANT_COUNT = "chant_count";
    private static final String BANNER_INDEX = "banner_index";
    private static final String PREMIUM_BANNER_NUMBER = "premium_banner_number";
    private static final String TIMELINE_POSTED_AT = "timeline_posted_at";
    private static final String START_MILLIS = "start_millis";
    private static final String END_MILLIS = "end_millis";
    private static final String PUBLIC_STATUS_INDEX = "public_status_index";
    private static final String PRAYER_STATUS_INDEX = "prayer_status_index";
    private static final String SHOW_ON_HOME_INDEX = "show_on_home_index";
    private static final String SORT_BY_INDEX = "sort_by_index";
    private static final String SORT_CONDITION_INDEX = "sort_condition_index";
    private static final String COUNTRY_FILTER_INDEX = "country_filter_index";
    private static final String HOME_COUNT_RESPONSE = "home_count_response";
    private static final String HOME_COUNT_UPDATED_AT = "home_count_updated_at";
    private static final String FRIEND_CHANT_ITEM_CACHE = "friend_chant_item_cache";
    private static final String PUBLIC_CHANT_ITEM_CACHE = "public_chant_item_cache";
    private static final String NOTIFICATION_CACHE = "notification_cache";
    private static final String MY_GROUPS_CACHE = "my_groups_cache";
    private static final String PUBLIC_GROUPS_CACHE = "public_groups_cache";

    private final SharedPreferences prefs;
    /**
     * Gson is used only through read, write and the User/Me accessors.
     */
    private final Gson gson = new Gson();

    public Preferences(Application application) {
        // MODE_PRIVATE keeps the file to this app. Asking for the same name again in the process
        // returns the same store, so several Preferences objects see each other's writes.
        this.prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        return prefs.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        // Putting null removes the entry, so getAccessToken then returns null and isLoggedIn turns
        // false.
        prefs.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserId() {
        return prefs.getString(USER_ID, null);
    }

    public void setUserId(String userId) {
        // Stored as given, with no check. A null id removes the key, which alone is enough to make
        // isLoggedIn false.
        prefs.edit().putString(USER_ID, userId).apply();
    }

    /**
     * Signed in once both the access token and the user id are stored.
     */
    public boolean isLoggedIn() {
        String token = getAccessToken();
        // An empty token counts as signed out, just like a missing one. The user id is only
        // checked for null.
        return token != null && !token.isEmpty() && getUserId() != null;
    }

    public User getUser() {
        String json = prefs.getString(USER, null);
        // Each call parses the stored JSON into a new object, so changes to the returned User are
        // kept only once they are passed back to setUser.
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public void setUser(User user) {
        // Passing null removes the key, after which getUser and getMe both return null.
        prefs.edit().putString(USER, user == null ? null : gson.toJson(user)).apply();
    }

    public Me getMe() {
        // Reads the same USER key as getUser but parses it as Me, so it returns whatever setUser,
        // setMe or saveMe stored last.
        String json = prefs.getString(USER, null);
        return json == null ? null : gson.fromJson(json, Me.class);
    }

    public void setMe(Me me) {
        // setMe and saveMe do the same thing: both store the Me as JSON through setUser under the
        // shared user key.
        setUser(me);
    }

    public void saveMe(Me me) {
        setUser(me);
    }

    public boolean isPremium() {
        return prefs.getBoolean(PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        // Only the stored flag changes here; nothing else in this class reads it.
        prefs.edit().putBoolean(PREMIUM, premium).apply();
    }

    /**
     * A random id made on first use and kept for this installation.
     */
    public String getDeviceUuid() {
        // The first call makes the id and stores it. Because apply() updates the in-memory store
        // at once, later calls in the same process get the same value before the disk write ends.
        // Clearing the app's data leads to a new id.
        String uuid = prefs.getString(DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public void setNotificationSetting(String key, String value) {
        // Notification values are stored as strings, not booleans. The boolean overload converts
        // with String.valueOf, and getNotificationSettings parses them back.
        prefs.edit().putString(NOTIFICATION_PREFIX + key, value).apply();
    }

    /**
     * One flag per key of NotificationSetting.keys, in that order; a key never stored is off.
     */
    public List<Boolean> getNotificationSettings() {
        List<Boolean> settings = new ArrayList<>();
        for (String key : NotificationSetting.Companion.getKeys()) {
            // parseBoolean ignores case and treats anything other than "true" as false, so "TRUE"
            // reads as on while "yes" or a missing key reads as off.
            settings.add(Boolean.parseBoolean(prefs.getString(NOTIFICATION_PREFIX + key, "false")));
        }
        return settings;
    }

    public void setNotificationSetting(String key, boolean value) {
        setNotificationSetting(key, String.valueOf(value));
    }

    /**
     * When the account was made, in milliseconds; the save-account reminder counts from it.
     */
    public long getSignUpTime() {
        return prefs.getLong(SIGN_UP_TIME, 0L);
    }

    public void setSignUpTime(long millis) {
        // The caller passes the time in milliseconds. A value of 0, the getter's default, means no
        // time was stored.
        prefs.edit().putLong(SIGN_UP_TIME, millis).apply();
    }

    public boolean isNeverShowSaveAlert() {
        return prefs.getBoolean(NEVER_SHOW_SAVE_ALERT, false);
    }

    public void setNeverShowSaveAlert(boolean never) {
        // Once true, isNeverShowSaveAlert stays true until this is called again with false.
        prefs.edit().putBoolean(NEVER_SHOW_SAVE_ALERT, never).apply();
    }

    /**
     * Whether a subscription purchase exists on this device.
     */
    public boolean isPurchased() {
        return prefs.getBoolean(PURCHASED, false);
    }

    /**
     * Set once the premium banner of the settings screen was closed.
     */
    public boolean isBannerHidden() {
        return prefs.getBoolean(BANNER_HIDDEN, false);
    }

    public void setBannerHidden(boolean hidden) {
        prefs.edit().putBoolean(BANNER_HIDDEN, hidden).apply();
    }

    /**
     * Ids of the peace proposals marked read.
     */
    public Set<String> getReadPeaceIds() {
        // Copied into a new HashSet because the set that SharedPreferences returns must not be
        // changed. Callers may edit the copy and hand it back to setReadPeaceIds.
        return new HashSet<>(prefs.getStringSet(READ_PEACE_IDS, Collections.<String>emptySet()));
    }

    public void setReadPeaceIds(Set<String> ids) {
        // Stores a copy, so changes the caller makes to its own set afterwards do not reach the
        // stored value.
        prefs.edit().putStringSet(READ_PEACE_IDS, new HashSet<>(ids)).apply();
    }

    /**
     * True until the tutorial has been seen once.
     */
    public boolean isOnBoardingRequired() {
        // Defaults to true, so a fresh install reports true until setOnBoardingRequired(false) is
        // called.
        return prefs.getBoolean(ON_BOARDING_REQUIRED, true);
    }

    public void setOnBoardingRequired(boolean required) {
        // Writing true again makes isOnBoardingRequired report true once more.
        prefs.edit().putBoolean(ON_BOARDING_REQUIRED, required).apply();
    }

    public boolean hasRequestedPermission() {
        return prefs.getBoolean(PERMISSION_REQUESTED, false);
    }

    public void setPermissionRequested(boolean requested) {
        prefs.edit().putBoolean(PERMISSION_REQUESTED, requested).apply();
    }

    public boolean hasShownLanguagePrompt() {
        return prefs.getBoolean(LANGUAGE_PROMPT_SHOWN, false);
    }

    public void setShownLanguagePrompt(boolean shown) {
        prefs.edit().putBoolean(LANGUAGE_PROMPT_SHOWN, shown).apply();
    }

    /** The public timeline's language choice: true for every language, false for the device's. */
    public boolean isAllLanguagesEnabled() {
        return prefs.getBoolean(ALL_LANGUAGES, false);
    }

    public void setAllLanguagesEnabled(boolean enabled) {
        prefs.edit().putBoolean(ALL_LANGUAGES, enabled).apply();
    }

    /**
     * The two switches of the app settings screen.
     */
    public boolean getFirstSetting() {
        return prefs.getBoolean(FIRST_SETTING, false);
    }

    public void setFirstSetting(boolean on) {
        prefs.edit().putBoolean(FIRST_SETTING, on).apply();
    }

    public boolean getSecondSetting() {
        return prefs.getBoolean(SECOND_SETTING, false);
    }

    public void setSecondSetting(boolean on) {
        prefs.edit().putBoolean(SECOND_SETTING, on).apply();
    }

    /**
     * Whether the chant timer runs; DaimokuService.start/stop set it.
     */
    public boolean isChanting() {
        return prefs.getBoolean(CHANTING, false);
    }

    public void setChanting(boolean chanting) {
        prefs.edit().putBoolean(CHANTING, chanting).apply();
    }

    /**
     * Whether a journal entry is offered after a chant record is saved.
     */
    public boolean isJournalEnabled() {
        // Defaults to true when never written, unlike most flags here, which default to false.
        return prefs.getBoolean(JOURNAL_ENABLED, true);
    }

    public int getRecordCount() {
        return prefs.getInt(RECORD_COUNT, 0);
    }

    public void setRecordCount(int count) {
        // Any int is stored as given; the getter returns 0 until the first write.
        prefs.edit().putInt(RECORD_COUNT, count).apply();
    }

    public int getReviewCount() {
        return prefs.getInt(REVIEW_COUNT, 0);
    }

    public void setReviewCount(int count) {
        prefs.edit().putInt(REVIEW_COUNT, count).apply();
    }

    public boolean getRated() {
        // False when never written.
        return prefs.getBoolean(RATED, false);
    }

    public int getPromptShownCount() {
        return prefs.getInt(PROMPT_SHOWN_COUNT, 0);
    }

    public void setPromptShownCount(int count) {
        prefs.edit().putInt(PROMPT_SHOWN_COUNT, count).apply();
    }

    public int getChantCount() {
        return prefs.getInt(CHANT_COUNT, 0);
    }

    public void setChantCount(int count) {
        prefs.edit().putInt(CHANT_COUNT, count).apply();
    }

    /**
     * The banner rotations count 1 to 5.
     */
    public int getBannerIndex() {
        // Defaults to 1 rather than 0 so that an unset value already lies in the rotation's range.
        // The setter stores any int without checking it.
        return prefs.getInt(BANNER_INDEX, 1);
    }

    public void setBannerIndex(int index) {
        prefs.edit().putInt(BANNER_INDEX, index).apply();
    }

    public int getPremiumBannerNumber() {
        // Also defaults to 1 when never written.
        return prefs.getInt(PREMIUM_BANNER_NUMBER, 1);
    }

    public void setPremiumBannerNumber(int number) {
        prefs.edit().putInt(PREMIUM_BANNER_NUMBER, number).apply();
    }

    public void markTimelinePosted() {
        // Stores the current wall-clock time, not a value from the caller.
        prefs.edit().putLong(TIMELINE_POSTED_AT, System.currentTimeMillis()).apply();
    }

    /**
     * The custom statistics period; 0 when never chosen.
     */
    public long getStartMillis() {
        return prefs.getLong(START_MILLIS, 0L);
    }

    public void setStartMillis(long millis) {
        prefs.edit().putLong(START_MILLIS, millis).apply();
    }

    public long getEndMillis() {
        return prefs.getLong(END_MILLIS, 0L);
    }

    public void setEndMillis(long millis) {
        prefs.edit().putLong(END_MILLIS, millis).apply();
    }

    /**
     * The chosen option of each prayer-item setting, as a position in its option list.
     */
    public int getPublicStatusIndex() {
        // 0 selects the first option of the list, which is what every index setting here reads
        // when never written.
        return prefs.getInt(PUBLIC_STATUS_INDEX, 0);
    }

    public void setPublicStatusIndex(int index) {
        prefs.edit().putInt(PUBLIC_STATUS_INDEX, index).apply();
    }

    public int getPrayerStatusIndex() {
        return prefs.getInt(PRAYER_STATUS_INDEX, 0);
    }

    public void setPrayerStatusIndex(int index) {
        prefs.edit().putInt(PRAYER_STATUS_INDEX, index).apply();
    }

    public int getShowOnHomeIndex() {
        return prefs.getInt(SHOW_ON_HOME_INDEX, 0);
    }

    public void setShowOnHomeIndex(int index) {
        prefs.edit().putInt(SHOW_ON_HOME_INDEX, index).apply();
    }

    public int getSortByIndex() {
        return prefs.getInt(SORT_BY_INDEX, 0);
    }

    public void setSortByIndex(int index) {
        prefs.edit().putInt(SORT_BY_INDEX, index).apply();
    }

    public int getSortConditionIndex() {
        return prefs.getInt(SORT_CONDITION_INDEX, 0);
    }

    public void setSortConditionIndex(int index) {
        prefs.edit().putInt(SORT_CONDITION_INDEX, index).apply();
    }

    public int getCountryFilterIndex() {
        return prefs.getInt(COUNTRY_FILTER_INDEX, 0);
    }

    public void setCountryFilterIndex(int index) {
        prefs.edit().putInt(COUNTRY_FILTER_INDEX, index).apply();
    }

    public HomeCountResponse getHomeCountResponse() {
        // Returns null until a response has been saved, and again after null is written.
        return read(HOME_COUNT_RESPONSE, HomeCountResponse.class);
    }

    public void setHomeCountResponse(HomeCountResponse response) {
        write(HOME_COUNT_RESPONSE, response);
    }

    public long getHomeCountUpdatedAt() {
        // 0 when never written, which is earlier than any real update time.
        return prefs.getLong(HOME_COUNT_UPDATED_AT, 0L);
    }

    public void setHomeCountUpdatedAt(long millis) {
        prefs.edit().putLong(HOME_COUNT_UPDATED_AT, millis).apply();
    }

    public TimedListCache<ChantItem> getFriendChantItemCache() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds ChantItem
        // elements. Passing the raw TimedListCache class would lose the element type.
        return read(FRIEND_CHANT_ITEM_CACHE, new TypeToken<TimedListCache<ChantItem>>() { }.getType());
    }

    public void setFriendChantItemCache(TimedListCache<ChantItem> cache) {
        write(FRIEND_CHANT_ITEM_CACHE, cache);
    }

    public TimedListCache<ChantItem> getPublicChantItemCache() {
        return read(PUBLIC_CHANT_ITEM_CACHE, new TypeToken<TimedListCache<ChantItem>>() { }.getType());
    }

    public void setPublicChantItemCache(TimedListCache<ChantItem> cache) {
        write(PUBLIC_CHANT_ITEM_CACHE, cache);
    }

    public TimedListCache<Notification> getNotificationCache() {
        return read(NOTIFICATION_CACHE, new TypeToken<TimedListCache<Notification>>() { }.getType());
    }

    public void setNotificationCache(TimedListCache<Notification> cache) {
        write(NOTIFICATION_CACHE, cache);
    }

    public TimedListCache<DomeiShodaiGroup> getCachedMyGroups() {
        // Same TypeToken pattern as the chant caches, with DomeiShodaiGroup as the element type.
        return read(MY_GROUPS_CACHE, new TypeToken<TimedListCache<DomeiShodaiGroup>>() { }.getType());
    }

    public void saveMyGroups(TimedListCache<DomeiShodaiGroup> cache) {
        write(MY_GROUPS_CACHE, cache);
    }

    public TimedListCache<DomeiShodaiGroup> getCachedPublicGroups() {
        return read(PUBLIC_GROUPS_CACHE, new TypeToken<TimedListCache<DomeiShodaiGroup>>() { }.getType());
    }

    public void savePublicGroups(TimedListCache<DomeiShodaiGroup> cache) {
        write(PUBLIC_GROUPS_CACHE, cache);
    }

    /**
     * Objects are stored as JSON; a key never written reads as null.
     */
    private <T> T read(String key, Type type) {
        String json = prefs.getString(key, null);
        // The call is unchecked: the caller's T must match the given type. A stored string that is
        // not valid JSON for that type makes fromJson throw instead of returning null.
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value removes the key, so a later read returns null.
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
