package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.user.UserInfo;

import java.util.List;

/**
 * The users linked into a room by microphone.
 */
public class LiveLinkListRsp {

    public List<UserInfo> users;
}
