package com.lanvalix.data.model;

/**
 * How a row of the conversation lists is shown: a one-to-one conversation or a group.
 */
public enum MDConvViewType {
    CONV_VIEW_TYPE_CONV,
    CONV_VIEW_TYPE_GROUP
}
