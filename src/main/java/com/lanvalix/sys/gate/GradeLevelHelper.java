package com.lanvalix.sys.gate;

import com.lanvalix.common.logger.Ln;

public class GradeLevelHelper {

    /**
     * Get the grade value and return a more human readable
     * tiered level:
     *
     * grade <= 0 ==> 0, No level
     * grade = 1~2 ==> 1, Low Level
     * grade > 2 ==> 2, Normal
     */
    public static int getGradeLevel() {
        int level = 0;

        // The grade value is read again on every call, so isNoneLevel and isLowLevel each trigger
        // a fresh read.
        int newsSyncTotal = com.lanvalix.old.grade.utils.GradeValueProvider.getGradeValue();
        Ln.d("me gradeValue:" + newsSyncTotal);
        // Example mapping: -1 or 0 gives 0, 1 or 2 gives 1, and 3 or more gives 2.
        if (newsSyncTotal > 0) {
            if (newsSyncTotal <= 2 && newsSyncTotal > 0) {
                level = 1;
            } else if (newsSyncTotal >= 3) {
                level = 2;
            }
        }

        return level;
    }

    public static boolean isNoneLevel() {
        return (getGradeLevel() == 0);
    }

    public static boolean isLowLevel() {
        return (getGradeLevel() == 1);
    }

}
