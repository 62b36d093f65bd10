/*
 * Writes debug lines to the logger under the tag RedEnvelope.
 */
package com.live.million.utils;

import com.lanvalix.common.logger.Ln;

/**
 * The red envelopes' log.
 */
public class RedEnvelopeLog {

    public static void log(String message) {
        Ln.d("RedEnvelope", message);
    }
}
