/*
 * Immutable list row that pairs a conversation with its view type and, for group rows, with the
 * group.
 */
package com.lanvalix.data.model;

import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.model.vo.message.ConvVO;

/**
 * One row of the conversation lists: the conversation and, for a group row, its group.
 */
public class MDConvInfo {
    private final MDConvViewType convViewType;
    private final ConvVO convVO;
    private final GroupInfo groupInfo;

    /**
     * Plain conversation rows use CONV_VIEW_TYPE_CONV and carry no group, so getGroupInfo returns
     * null for them.
     */
    public MDConvInfo(ConvVO convVO) {
        this(MDConvViewType.CONV_VIEW_TYPE_CONV, convVO, null);
    }

    public MDConvInfo(MDConvViewType convViewType, ConvVO convVO, GroupInfo groupInfo) {
        this.convViewType = convViewType;
        this.convVO = convVO;
        this.groupInfo = groupInfo;
    }

    public MDConvViewType getConvViewType() {
        return convViewType;
    }

    public ConvVO getConvVO() {
        return convVO;
    }

    /**
     * Reads through to the conversation, so a row built with a null ConvVO throws here.
     */
    public long getConvId() {
        return convVO.getConvId();
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
