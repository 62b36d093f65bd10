package com.lanvalix.model.vo.user;

/**
 * An account kind a user has verified.
 */
public enum VerifyAccountType {
    MOBILE
}
