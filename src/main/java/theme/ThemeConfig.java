package theme;

/**
 * Singleton holding the custom theme provider and whether custom theming is in use
 *
 */
public class ThemeConfig {
    /**
     * The singleton instance of this class.
     */
    private static ThemeConfig instance;

    /**
     * Whether the custom theme provider is in use
     */
    private boolean customThemeEnabled;

    /**
     * The custom {@link ThemeProvider}
     */
    private ThemeProvider themeProvider;

    /**
     * Private constructor; use {@link #getInstance()}
     */
    private ThemeConfig() {}

    /**
     * Singleton getter
     *
     * @return The application wide unique instance of this class
     */
    public static ThemeConfig getInstance() {
        // Double-checked locking; the field is not volatile, so this unsynchronized read carries
        // no visibility guarantee.
        if (instance != null) {
            return instance;
        }

        synchronized (ThemeConfig.class) {
            if (instance == null) {
                instance = new ThemeConfig();
            }
            return instance;
        }
    }

    /**
     * @return The associated theme provider
     */
    public ThemeProvider getThemeProvider() {
        return themeProvider;
    }

    /**
     * @return whether custom themes are enabled or not
     */
    public boolean isCustomThemeEnabled() {
        return customThemeEnabled;
    }

    /**
     * Turns custom theming on or off; it stays off while no theme provider is set
     *
     * @param customThemeEnabled Use custom themes or not
     * @return The associated ThemeConfig instance
     */
    public synchronized ThemeConfig setCustomThemeEnabled(
            final boolean customThemeEnabled) {
        // Enabling takes effect only when a provider is already set; otherwise the flag stays
        // false.
        if (customThemeEnabled && themeProvider != null) {
            this.customThemeEnabled = true;
        } else {
            this.customThemeEnabled = false;
        }
        return this;
    }

    /**
     * Sets a new custom theme provider and enables custom theming if it is not null
     *
     * @param themeProvider Object used to retrieve icons, colors etc
     * @return The associated ThemeConfig instance
     */
    public synchronized ThemeConfig setThemeProvider(
            final ThemeProvider themeProvider) {
        // Setting a provider always overrides the flag: non-null enables custom theming, null
        // disables it.
        this.themeProvider = themeProvider;
        if (themeProvider != null) {
            this.customThemeEnabled = true;
        } else {
            this.customThemeEnabled = false;
        }
        return this;
    }
}
