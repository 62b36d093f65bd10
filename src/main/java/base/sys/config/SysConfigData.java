package base.sys.config;

/**
 * The parts of the server's configuration as the screens read them (SysConfig).
 */
public class SysConfigData {

    /**
     * The coin the prices are in: its icon.
     */
    public static class CoinConfig {
        public String icon;
    }

    /**
     * The pictures of the coin screens: the coin, and the picture of an empty list.
     */
    public static class IconConfig {
        public String coinIcon;
        public String emptyIcon;
    }

    /**
     * The colours (resources) of spent and earned amounts.
     */
    public static class ColorConfig {
        public int expenseColor;
        public int incomeColor;
    }
}
