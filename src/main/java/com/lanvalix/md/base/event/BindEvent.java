package com.lanvalix.md.base.event;

/**
 * Posted when a social account was bound to (or unbound from) the user's account.
 */
public class BindEvent {
}
