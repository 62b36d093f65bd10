package com.lanvalix.tools;

/**
 * Spacings in pixels, for the lists that set them in code.
 */
public class Dimens {

    public static final int SPACE_HEIGHT = ResourceUtils.dpToPx(8);

    public static final int innerSpacing = ResourceUtils.dpToPx(4);
    public static final int outerSpacing = ResourceUtils.dpToPx(12);

    public static final int gridEdgeSpacing = ResourceUtils.dpToPx(12);
    public static final int gridTopSpacing = ResourceUtils.dpToPx(12);
    public static final int gridInnerSpacing = ResourceUtils.dpToPx(6);

    /**
     * Scroll distance after which a title starts to fade in.
     */
    public static final int titleScrollThreshold = ResourceUtils.dpToPx(100);
}
