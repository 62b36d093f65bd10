package com.lanvalix.model.vo.info;

import java.util.List;

/**
 * An operations (promotion) card: text, its image or three images, and the link it opens.
 */
public class OptInfo {
    public String title;
    public String desc;
    public String image;
    public List<String> images;
    public String link;
    public String linkId;
}
