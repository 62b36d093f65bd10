package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK (a share SDK, not rebuilt here): why a QQ share failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
