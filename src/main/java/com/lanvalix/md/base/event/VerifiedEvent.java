package com.lanvalix.md.base.event;

/**
 * Posted when the user's account has been verified (phone or e-mail).
 */
public class VerifiedEvent {
}
