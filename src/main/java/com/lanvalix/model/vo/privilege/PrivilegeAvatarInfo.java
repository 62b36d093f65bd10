package com.lanvalix.model.vo.privilege;

import java.io.Serializable;

/**
 * The avatar decoration a privilege gives a user: the frame's image. It is handed from the live
 * room to the avatar loader as it is.
 */
public class PrivilegeAvatarInfo implements Serializable {
    public String frameFid;
}
