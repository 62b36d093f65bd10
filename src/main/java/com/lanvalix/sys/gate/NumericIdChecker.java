package com.lanvalix.sys.gate;

import com.lanvalix.common.util.Utils;

import java.util.regex.Pattern;

public class NumericIdChecker {

    /**
     * At least seven digits with no leading zero. "1234567" matches; "123456" and "0123456" do
     * not.
     */
    private final static Pattern idPattern = Pattern.compile("^([1-9][0-9]{6,})$");

    ///
    /// Returns true if str seems to be an id presented by all-numbers
    ///
    public static boolean isNumericId(final String str) {
        return !Utils.isEmptyString(str) && idPattern.matcher(str).matches();
    }
}
