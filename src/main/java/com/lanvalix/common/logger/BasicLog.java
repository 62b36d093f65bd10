package com.lanvalix.common.logger;

/**
 * Base of the loggers of one area; each writes under its own tag through Ln.
 */
public class BasicLog {
}
