package com.lanvalix.model.vo.newmsg;

import java.io.Serializable;

/**
 * The head of a socket reply: code 0 is success, any other code is the server's error.
 */
public class RspHeadEntity implements Serializable {

    public int code;
    public String desc;

    public boolean isSuccess() {
        return code == RetCode.kSuccess.code;
    }

    @Override
    public String toString() {
        return "RspHeadEntity{code=" + code + ", desc='" + desc + "'}";
    }

    public enum RetCode {
        kSuccess(0);

        public final int code;

        RetCode(int code) {
            this.code = code;
        }
    }
}
