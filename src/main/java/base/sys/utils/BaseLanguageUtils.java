package base.sys.utils;

/**
 * The languages the app can be shown in, each under its locale code and its own name.
 */
public class BaseLanguageUtils {

    public enum Language {
        ENGLISH("en", "English"),
        CHINESE_SIMPLIFIED("zh_CN", "简体中文"),
        CHINESE_TRADITIONAL("zh_TW", "繁體中文"),
        ARABIC("ar", "العربية"),
        INDONESIAN("in", "Bahasa Indonesia"),
        THAI("th", "ภาษาไทย"),
        VIETNAMESE("vi", "Tiếng Việt"),
        TURKISH("tr", "Türkçe"),
        SPANISH("es", "Español");

        private final String locale;
        private final String name;

        Language(String locale, String name) {
            this.locale = locale;
            this.name = name;
        }

        public String getLocale() {
            return locale;
        }

        public String getName() {
            return name;
        }

        /**
         * The language of a locale code ("zh_TW", "en_US", "ar"): the exact code, else its
         * language part; English for any other.
         */
        public static Language getLanguageByLocale(String locale) {
            for (Language language : values()) {
                if (language.locale.equals(locale)) {
                    return language;
                }
            }
            String languagePart = locale.split("_")[0];
            for (Language language : values()) {
                if (language.locale.split("_")[0].equals(languagePart)) {
                    return language;
                }
            }
            return ENGLISH;
        }
    }
}
