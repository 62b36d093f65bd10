/*
 * Names the ad sources, each a bare constant with no code.
 */
package com.lanvalix.model.vo.info;

/**
 * 广告来源
 */
public enum AdSource {
    Admob_App,
    Admob_Content
}
