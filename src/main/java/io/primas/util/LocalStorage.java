/*
 * Wraps Android SharedPreferences behind a fluent builder. forGroup or forKey starts a Builder,
 * the other setter narrows it, and a get, put or remove call ends it. The group names the
 * preferences file and defaults to COMMON; the key names the entry inside that file. Every Builder
 * call reads the static application context set by init, so init must run first or the call throws
 * NullPointerException. Objects are stored as JSON strings through JsonUtil.
 */
package io.primas.util;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class LocalStorage {

    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so a passed Activity is not
        // held for the life of the process.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取构造器
     *
     * @return 构造器
     */
    public static Builder forGroup(StorageGroup group) {
        return new Builder().setGroup(group);
    }

    /**
     * 获取构造器
     *
     * @return 构造器
     */
    public static Builder forKey(StorageKey key) {
        return new Builder().setKey(key);
    }

    /**
     * 存储类构造器
     */
    public static class Builder {

        private String group;
        private String key;

        /**
         * 设置存储分组
         *
         * @param group 分组名
         * @return 构造器
         */
        public Builder setGroup(StorageGroup group) {
            // A null group clears any earlier choice, so getGroupName falls back to COMMON.
            this.group = group != null ? group.value : null;
            return this;
        }

        /**
         * 设置key
         *
         * @param key key名称
         * @return 构造器
         */
        public Builder setKey(StorageKey key) {
            // A null key leaves the builder keyless: remove then clears the whole group, and every
            // get or put throws.
            this.key = key != null ? key.value : null;
            return this;
        }

        private String getGroupName() {
            // Example: forKey(LOCALE) with no group reads and writes the preferences file named
            // "common".
            return group != null ? group : StorageGroup.COMMON.value;
        }

        private String getKeyName() {
            if (key == null) {
                // The exception comes when a get or put runs, not when the builder is made.
                throw new IllegalArgumentException("NO key is specified");
            }
            return key;
        }

        /**
         * 删除本地存储数据
         */
        public void remove() {
            // Without a key the whole group file is emptied; with a key only that entry is
            // removed. apply() changes the in-memory values at once and writes to disk
            // asynchronously.
            if (key == null) {
                appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE).edit().clear().apply();
            } else {
                appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE).edit().remove(key).apply();
            }
        }

        /**
         * 获取值（布尔值）
         *
         * @param defaultValue 默认值
         * @return 值
         */
        public boolean getBoolean(boolean defaultValue) {
            // The default comes back only when the key is absent. A value stored under the same
            // key with another type makes SharedPreferences throw ClassCastException.
            return appContext.getSharedPreferences(getGroupName(), Context
                    .MODE_PRIVATE).getBoolean(getKeyName(), defaultValue);
        }

        /**
         * 设置值（布尔值）
         *
         * @param value 值
         */
        public void putBoolean(boolean value) {
            appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE)
                    .edit().putBoolean(getKeyName(), value).apply();
        }

        /**
         * 获取值（Integer）
         *
         * @param defaultValue 默认值
         * @return 值
         */
        public int getInt(int defaultValue) {
            return appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE)
                    .getInt(getKeyName(), defaultValue);
        }

        /**
         * 设置值（Integer）
         *
         * @param value 值
         */
        public void putInt(int value) {
            appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE)
                    .edit().putInt(getKeyName(), value).apply();
        }

        /**
         * 获取值（String）
         *
         * @param defaultValue 默认值
         * @return 值
         */
        public String getString(String defaultValue) {
            return appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE)
                    .getString(getKeyName(), defaultValue);
        }

        /**
         * 设置值（String）
         *
         * @param value 值
         */
        public void putString(String value) {
            appContext.getSharedPreferences(getGroupName(), Context.MODE_PRIVATE)
                    .edit().putString(getKeyName(), value).apply();
        }

        /**
         * 将对象存储为String
         *
         * @param v 要存储的对象
         */
        public void putObject(Object v) throws JsonIOException {
            // The object is stored as one JSON string under the key, so it is read back with
            // getObject given the same class.
            putString(JsonUtil.toJsonOrThrow(v));
        }

        /**
         * 获取String转换的对象
         *
         * @param type 对象类型
         */
        public <T> T getObject(Class<T> type) throws JsonSyntaxException {
            // A missing entry reaches JsonUtil.fromJsonOrThrow as the empty default string, so the
            // result in that case depends on how JsonUtil handles it.
            return JsonUtil.fromJsonOrThrow(getString(""), type);
        }
    }

    /**
     * Entry names inside a group. The string value is what is written to storage, so changing it
     * leaves data under the old name unread.
     */
    public enum StorageKey {

        /**
         * UUID
         */
        UUID("uuid"),

        /**
         * Device Token
         */
        DEVICE_TOKEN("device_token"),

        /**
         * 语言设置
         */
        LOCALE("locale"),

        /**
         * Master seed of the wallet
         */
        MASTER_SEED("master_seed"),

        /**
         * Device ID of current Android device
         */
        DEVICE_ID("device_id"),

        /**
         * 用户信息
         */
        USER("user"),

        /**
         * 消息数量
         */
        MESSAGE("message"),

        /**
         * 记录注册之后未将私钥备份的账号地址
         */
        NO_BACKUP_M_WORDS("no_backup_m_words"),

        /**
         * 本地钱包地址
         */
        LOCAL_ADDRESS("local_address"),

        /**
         * 开发级别
         */
        DEVELOP_DEGREE("develop_degree"),

        /**
         * 域名储存
         */
        DOMAIN("domain"),

        /**
         * 是否同步了域名
         */
        DOMAIN_SYNCHRONIZED("domain_synchronized"),

        /**
         * 编辑草稿
         */
        EDIT_DRAFT("edit_draft");

        StorageKey(String value) {
            this.value = value;
        }

        final String value;
    }


    /**
     * Preference file names. The string value is passed to getSharedPreferences as the file name,
     * so changing it starts from an empty file.
     */
    public enum StorageGroup {
        /**
         * 通用
         */
        COMMON("common"),

        /**
         * 网络
         */
        NETWORK("network"),

        /**
         * 编辑
         */
        EDIT("edit"),

        /**
         * 开发者选项
         */
        DEVELOP("develop");

        StorageGroup(String value) {
            this.value = value;
        }

        final String value;
    }

}
