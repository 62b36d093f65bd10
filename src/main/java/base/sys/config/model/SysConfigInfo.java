package base.sys.config.model;

/**
 * The server's display settings: the coin icon the price tags show.
 */
public class SysConfigInfo {
    public String coinIcon;
}
