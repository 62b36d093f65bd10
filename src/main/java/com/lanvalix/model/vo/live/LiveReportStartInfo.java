/*
 * Holds one start-of-stream report as public fields that the caller fills in. toString puts every
 * field on one log line and shows the domain as name/IP.
 */
package com.lanvalix.model.vo.live;

/**
 * The start-of-stream report: versions, network, first frame time and the stream's server.
 */
public class LiveReportStartInfo {

    public long createTime;
    public String osVersion;
    public String appVersion;
    public String sdkVersion;
    public int netType;
    public long firstFrametime;
    public String domainName;
    public String domainIp;
    public int roleType;
    public int encodeType;

    @Override
    public String toString() {
        // A null string prints as "null", so a missing domain shows as null/null.
        return "LiveReportStartInfo{createTime=" + createTime + ", os=" + osVersion + ", app=" + appVersion + ", sdk=" + sdkVersion
                + ", net=" + netType + ", firstFrame=" + firstFrametime + ", domain=" + domainName + "/" + domainIp
                + ", role=" + roleType + ", encode=" + encodeType + "}";
    }
}
