/*
 * Keeps the signed-in user's profile as a process-wide cached instance, which is loaded lazily
 * from the USER entry in LocalStorage as JSON through Gson. update and setSessionKey change the
 * cached instance and then write all of it back as JSON, and clear drops both the cache and the
 * stored entry. The static methods share mLocalUser and mGson, so every write goes through get()
 * first and the cache is filled before it is serialised. Whether the user is a guest comes from
 * the EthDroid account state, not from the stored profile.
 */
package io.primas.api.module;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.primas.ethdroid.EthDroid;
import io.primas.util.LocalStorage;

public class LocalUser {


    public static LocalUser get() {
        // The first call reads and parses storage; later calls return the same object until
        // clear() resets it.
        if (mLocalUser == null) {
            // "{}" is the fallback text, and parsing "{}" gives an instance whose numbers are 0
            // and whose strings are null.
            String userJson = LocalStorage.forKey(LocalStorage.StorageKey.USER).getString("{}");
            if (mGson == null) {
                mGson = new Gson();
            }
            mLocalUser = mGson.fromJson(userJson, LocalUser.class);
        }

        return mLocalUser;
    }

    /**
     * Copies ten profile fields from the UserInfo but not Sessionkey, so a key set earlier
     * survives a profile update.
     */
    public static void update (UserInfo user) {
        LocalUser localUser = get();
        localUser.ID = user.getID();
        localUser.CreatedAt = user.getCreatedAt();
        localUser.Address = user.getAddress();
        localUser.Name = user.getName();
        localUser.FilePath = user.getFilePath();
        localUser.Phoneid = user.getPhoneid();
        localUser.Agent = user.getAgent();
        localUser.Hp = user.getHp();
        localUser.TotalHp = user.getTotalHp();
        localUser.Score = user.getScore();

        if (mGson == null) {
            mGson = new Gson();
        }
        // LocalUser.get() returns the same cached object as localUser here, so the freshly copied
        // fields are what gets saved.
        String userJson = mGson.toJson(LocalUser.get());
        LocalStorage.forKey(LocalStorage.StorageKey.USER).putString(userJson);
    }

    /**
     * Builds a new UserInfo from the cached fields on every call, so changing the result does not
     * touch the cache. Sessionkey is not carried across.
     */
    public static UserInfo getUserInfo () {
        UserInfo user = new UserInfo();
        LocalUser localUser = get();
        user.setID(localUser.ID);
        user.setCreatedAt(localUser.CreatedAt);
        user.setAddress(localUser.Address);
        user.setName(localUser.Name);
        user.setFilePath(localUser.FilePath);
        user.setPhoneid(localUser.Phoneid);
        user.setAgent(localUser.Agent);
        user.setHp(localUser.Hp);
        user.setTotalHp(localUser.TotalHp);
        user.setScore(localUser.Score);
        return user;
    }

    /**
     * get() runs first, so mLocalUser is non-null by the time it is serialised below.
     */
    public static void setSessionKey (String key) {
        get().Sessionkey = key;
        if (mGson == null) {
            mGson = new Gson();
        }
        String userJson = mGson.toJson(mLocalUser);
        LocalStorage.forKey(LocalStorage.StorageKey.USER).putString(userJson);
    }

    /**
     * After this, the next get() parses storage again, and with the entry removed that gives an
     * empty profile.
     */
    public static void clear() {
        mLocalUser = null;
        LocalStorage.forKey(LocalStorage.StorageKey.USER).remove();
    }

    private static LocalUser mLocalUser;
    private static Gson mGson;

    private long ID;
    private long CreatedAt;
    private String Address;
    private String Name;
    private String FilePath;
    private String Phoneid;
    private int Agent;
    private String Sessionkey;
    private String Hp;
    private String TotalHp;
    private String Score;

    public long getID() {
        return ID;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public String getAddress() {
        return Address;
    }

    public String getName() {
        return Name;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getPhoneid() {
        return Phoneid;
    }

    public int getAgent() {
        return Agent;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public String getHp() {
        return Hp;
    }

    public String getTotalHp() {
        return TotalHp;
    }

    public String getScore() {
        // A null or empty score is reported as "0", so callers never receive null or "" from this
        // getter.
        if (TextUtils.isEmpty(Score)) {
            return "0";
        }
        return Score;
    }

    /**
     * Decided by the EthDroid wallet state alone; the cached profile is not consulted.
     */
    public static boolean isGuest() {
        return EthDroid.getInstance().hasNoAccount();
    }

    public static boolean isAuthorized() {
        return EthDroid.getInstance().hasAccount();
    }

}
