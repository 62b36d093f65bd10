package com.lanvalix.model.vo.group;

/**
 * The kinds of group lists one can browse.
 */
public enum GroupTagType {
    RECOMMEND
}
