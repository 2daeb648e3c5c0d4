/*
 * Chooses the app's display language and wraps a Context so its resources use it. loadLanguage
 * reads the stored language code once through a blocking database task and keeps it in
 * cachedLanguage. applyLanguage turns that code into a Locale. For "system" or a blank value it
 * instead keeps the device locale when one of its languages is in supportedLanguages, and
 * otherwise forces English. displayName maps a supported code to the language's own name.
 */
package app.tasks;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public abstract class AppLocale {
    /**
     * Lower-case two-letter codes matched against Locale.getLanguage() of each system locale;
     * displayName has a native name for every entry.
     */
    public static final List supportedLanguages = CollectionsKt.listOf(new String[]{"de", "en", "nl", "es", "fr", "tr", "it", "pt"});
    /**
     * Process-wide cache of the stored language, volatile so a value written on one thread is seen
     * by later calls on others. While it is null, each loadLanguage call runs the database lookup
     * again.
     */
    public static volatile String cachedLanguage;

    public AppLocale() {
        super();
    }

    /**
     * Switches on String.hashCode() before the equals check; for example "de" hashes to 100*31+101
     * = 3201. A tag without a case, or a colliding string that fails equals, is returned
     * unchanged, so "system" comes back as "system".
     */
    public static final String displayName(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        switch (tag.hashCode()) {
            case 3201: {
                if (tag.equals("de")) {
                    tag = "Deutsch";
                }
                break;
            }
            case 3241: {
                if (tag.equals("en")) {
                    tag = "English";
                }
                break;
            }
            case 3246: {
                if (tag.equals("es")) {
                    tag = "Espa\u00f1ol";
                }
                break;
            }
            case 3276: {
                if (tag.equals("fr")) {
                    tag = "Fran\u00e7ais";
                }
                break;
            }
            case 3371: {
                if (tag.equals("it")) {
                    tag = "Italiano";
                }
                break;
            }
            case 3518: {
                if (tag.equals("nl")) {
                    tag = "Nederlands";
                }
                break;
            }
            case 3588: {
                if (tag.equals("pt")) {
                    tag = "Portugu\u00eas";
                }
                break;
            }
            case 3710: {
                if (tag.equals("tr")) {
                    tag = "T\u00fcrk\u00e7e";
                }
                break;
            }
        }
        return tag;
    }

    public static final String loadLanguage(Context context) {
        Object result;
        // The volatile field is read once so the null test and the return use the same value.
        String cached = AppLocale.cachedLanguage;
        if (cached != null) {
            return cached;
        }
        try {
            // runBlocking blocks the calling thread until the task finishes; any exception,
            // including a failed String cast, is caught below and turned into a Result failure.
            result = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new OpenDatabaseTask(context, null));
        }
        catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        // A failed lookup falls back to the system language.
        String language = (String) (result instanceof Result.Failure ? "system" : result);
        // The "system" fallback is cached too, so a failed lookup is not retried by later calls.
        AppLocale.cachedLanguage = language;
        return language;
    }

    public static final Context applyLanguage(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        String language = AppLocale.loadLanguage(base);
        // A stored code such as "nl" becomes Locale.forLanguageTag("nl") without being checked
        // against supportedLanguages; "system" or a blank string leaves locale null and takes the
        // system-locale path.
        Locale locale = Intrinsics.areEqual(language, "system") || StringsKt.isBlank(language) ? null : Locale.forLanguageTag(language);
        if (locale == null) {
            // Keep the system locale if the app supports one of its languages.
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            Intrinsics.checkNotNullExpressionValue(locales, "getLocales(...)");
            int i = 0;
            while (true) {
                // Reached only when no system locale matched: with system locales [ja-JP] the loop
                // ends at i = 1 and English is used.
                if (i >= locales.size()) {
                    locale = Locale.ENGLISH;
                    break;
                }

                // The first match returns base untouched, so neither the default Locale nor the
                // configuration changes; with [ja-JP, fr-FR] the match is "fr" at i = 1.
                if (supportedLanguages.contains(locales.get(i).getLanguage())) {
                    return base;
                }

                ++i;
            }
        }

        // Changes the JVM-wide default Locale, which affects formatting across the whole process,
        // not just this context.
        Locale.setDefault(locale);
        // Copying the configuration leaves base's own resources unchanged; callers must use the
        // returned context to see the new locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context context = base.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        return context;
    }
}
