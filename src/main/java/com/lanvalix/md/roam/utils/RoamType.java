package com.lanvalix.md.roam.utils;

/**
 * How the user roams: to a city the app suggests, or to a place of their own choosing.
 */
public enum RoamType {
    USER_ROAM,
    DEFINE_ROAM
}
