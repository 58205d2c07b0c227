/*
 * Decides which locale the app's resources use and keeps that choice in LocalStorage. Only Korean,
 * Chinese and English are accepted from the system. Any other system language resolves to English
 * and sets the static localeUnsupported flag. A saved locale, stored as JSON under the LOCALE key,
 * takes priority over the system one. Applying a locale rewrites the resource configuration, saves
 * it and posts a LanguageChangeEvent on the default EventBus. LocalStorage.init must run first,
 * because init, getLanguageType and the context helpers read the saved locale through it.
 */
package io.primas.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import io.primas.event.LanguageChangeEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Language resolving and saving util class
 */
public class LocaleUtil {

    public static final Locale chineseLocale = Locale.CHINESE;
    public static final Locale englishLocale = Locale.ENGLISH;
    public static final Locale koreanLocale = Locale.KOREAN;
    public static final Locale defaultLocale = englishLocale;
    private static Application application;
    /**
     * Set when the system language is outside the three accepted ones; both init and resolveLocale
     * write it.
     */
    private static boolean localeUnsupported;

    public static void init(Application application) {
        LocaleUtil.application = application;
        // apply the locale, forced when the system language is not supported
        Locale locale = getSavedLocale() != null ? getSavedLocale() : resolveLocale(application);
        // This check reads the system language even when a saved locale won. Example: on a French
        // device the flag becomes true, so the apply below is forced even though resolveLocale was
        // never called.
        if (!getSystemLocale(application).getLanguage().equals(koreanLocale.getLanguage()) &&
                !getSystemLocale(application).getLanguage().equals(chineseLocale.getLanguage()) &&
                !getSystemLocale(application).getLanguage().equals(englishLocale.getLanguage())) {
            localeUnsupported = true;
        }
        // With force true the locale is applied, saved and announced even when it equals the
        // resolved system locale.
        applyLocale(application, locale, localeUnsupported);
    }

    /**
     * Saved locale.
     *
     * @return Saved locale resolved from LocalStorage
     */
    public static Locale getSavedLocale() {
        return deserializeLocale(LocalStorage.forKey(LocalStorage.StorageKey.LOCALE).getString(""));
    }

    /**
     * Resolve the locale to use.<br/>
     * <p>
     * Returns the system locale, or the default locale if the system language is not supported.
     *
     * @param context Context to get system locale.
     * @return Locale resolved and to use.
     */
    public static Locale resolveLocale(Context context) {

        // Reset first, so the flag reflects only the system language seen in this call.
        localeUnsupported = false;
        Locale locale = getSystemLocale(context);

        // Only the language part is compared. Example: fr_FR fails all three checks and becomes
        // English with the flag set, while zh_TW passes unchanged.
        if (!locale.getLanguage().equals(koreanLocale.getLanguage()) &&
                !locale.getLanguage().equals(chineseLocale.getLanguage()) &&
                !locale.getLanguage().equals(englishLocale.getLanguage())) {
            locale = defaultLocale;
            localeUnsupported = true;
        }

        return locale;
    }

    public static LanguageType getLanguageType() {
        Locale locale;
        // Japanese can only come from a saved locale, because resolveLocale yields only Korean,
        // Chinese or English languages.
        if (getSavedLocale() != null) {
            locale = getSavedLocale();
        } else {
            locale = LocaleUtil.resolveLocale(application);
        }
        if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            return LanguageType.JAPANESE;
        } else if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            return LanguageType.CHINESE;
        } else if (Locale.KOREAN.getLanguage().equals(locale.getLanguage())) {
            return LanguageType.KOREAN;
        } else {
            return LanguageType.ENGLISH;
        }
    }

    public static Locale getSystemLocale(Context context) {
        // From API 24 the configuration holds a locale list, whose first entry is the user's top
        // choice; older versions have a single locale field.
        if (Build.VERSION.SDK_INT >= 24)
            return context.getResources().getConfiguration().getLocales().get(0);
        else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public static void saveLocale(Locale locale) {
        String localeValue = serializeLocale(locale);
        LocalStorage.forKey(LocalStorage.StorageKey.LOCALE).putString(localeValue);
    }

    private static String serializeLocale(Locale locale) {
        return JsonUtil.toJson(locale);
    }

    private static Locale deserializeLocale(String localeValue) {
        return JsonUtil.fromJson(localeValue, Locale.class);
    }

    public static void setLocale(Context context, Locale locale) {
        applyLocale(context, locale, false);
    }

    public static void applyLocale(Context context, Locale locale, boolean force) {
        // isLocaleChanged compares against the resolved system locale, not the current
        // configuration. So a locale equal to that system locale returns here without saving or
        // posting an event.
        if (!force && !isLocaleChanged(context, locale)) {
            return;
        }

        Configuration configuration = context.getResources().getConfiguration();
        // Configuration.setLocale exists from API 17 and also sets the layout direction; the plain
        // field assignment below does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLocale(locale);
        else {
            configuration.locale = locale;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(configuration, displayMetrics);

        saveLocale(locale);
        EventBus.getDefault().post(new LanguageChangeEvent());
    }

    /**
     * 用于在页面内判断当前locale与期望的locale是否一致，若不一致则要重启该页面以应用期望的locale，
     * 返回值比较时直接使用equals方法即可
     *
     * @param context 在页面onCreate阶段使用未设置locale前的Context
     * @param locale  要对比的locale
     * @return 当前locale是否和要对比的locale不相等，如果相等则不需要对界面进行处理，如果不相等则需要重启该页面界面
     */
    public static boolean isLocaleChanged(Context context, Locale locale) {
        // A null locale counts as unchanged. Calling resolveLocale here also rewrites
        // localeUnsupported as a side effect.
        return locale != null && !resolveLocale(context).equals(locale);
    }


    public static Context wrapContext(Context context) {
        // From API 24 a new context carrying the locale is returned; below that, the given context
        // is passed to setLocale and returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return createLocaleContext(context);
        else {
            setLocale(context, resolveLocale(context));
            return context;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // This branch prefers the saved locale and saves whatever it uses, even when nothing
        // changed, without posting an event.
        Locale locale = getSavedLocale() != null ? getSavedLocale() : resolveLocale(context);
        configuration.setLocale(locale);
        saveLocale(locale);

        return context.createConfigurationContext(configuration);
    }
}
