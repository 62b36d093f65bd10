/*
 * Adds nothing to UserCache and inherits every lookup unchanged.
 */
package com.lanvalix.md.cache;

public class UserCacheDefault extends UserCache{

}
