/*
 * Mutable holder filled field by field through setters, with no checks between fields. Every field
 * is null or 0 until it is set. Version codes are held as long and their names as separate
 * strings, so a code and its name are set on their own and can disagree.
 */
package com.lanvalix.model.vo.update;

/**
 * What the server says about app updates: the newest optional version, the oldest version still
 * allowed (forced update below it), the package's checksum, size, feature notes and download links.
 */
public class ApkUpdateInfo {
    /**
     * Only a name is kept for the current version; no matching code is stored here.
     */
    private String currentVersionName;
    /**
     * optionVersionCode and forceVersionCode are set independently. No setter checks how the two
     * compare.
     */
    private long optionVersionCode;
    private String optionVersionName;
    private long forceVersionCode;
    private String forceVersionName;
    /**
     * Kept as the string received; nothing here computes or compares a checksum.
     */
    private String apkMd5;
    private String feature;
    /**
     * innerUrl and officalUrl are two separate download links, and either may still be null when
     * only the other was set.
     */
    private String innerUrl;
    private String officalUrl;
    /**
     * Held as long, so a size above Integer.MAX_VALUE still fits; it stays 0 until set.
     */
    private long apkSize;

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public long getOptionVersionCode() {
        return optionVersionCode;
    }

    public void setOptionVersionCode(long optionVersionCode) {
        this.optionVersionCode = optionVersionCode;
    }

    public String getOptionVersionName() {
        return optionVersionName;
    }

    public void setOptionVersionName(String optionVersionName) {
        this.optionVersionName = optionVersionName;
    }

    public long getForceVersionCode() {
        return forceVersionCode;
    }

    public void setForceVersionCode(long forceVersionCode) {
        this.forceVersionCode = forceVersionCode;
    }

    public String getForceVersionName() {
        return forceVersionName;
    }

    public void setForceVersionName(String forceVersionName) {
        this.forceVersionName = forceVersionName;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public void setInnerUrl(String innerUrl) {
        this.innerUrl = innerUrl;
    }

    public String getOfficalUrl() {
        return officalUrl;
    }

    public void setOfficalUrl(String officalUrl) {
        this.officalUrl = officalUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }
}
