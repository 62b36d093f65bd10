package com.lanvalix.model.vo.live;

/**
 * The user linked with the presenter by microphone, to whom the gift panel can send.
 */
public class LiveLinkMicEntity {
    public long linkUserUin;
    public String linkUserName;
    public String linkUserAvatar;
}
