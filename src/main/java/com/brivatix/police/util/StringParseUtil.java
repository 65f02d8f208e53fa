/*
 * Maps integer codes to display labels: police rank names for codes 1 to 13, and alarm grade
 * letters for codes 1 to 4.
 */
package com.brivatix.police.util;

public class StringParseUtil {
    //1总警监 2副总警监 3一级警监 4二级警监 5三级警监 6一级警督 7二级警督 8三级警督 9一级警司 10二级警司 11三级警司 12一级警员 13二级警员

    public static String getClassLevel(int class_type) {
        // Codes outside 1–13 default to the same label as code 12, so an unknown code cannot be
        // told apart from 12.
        String name = "一级警员";
        switch (class_type) {
            case 1:
                name = "总警监";
                break;
            case 2:
                name = "副总警监";
                break;
            case 3:
                name = "一级警监";
                break;
            case 4:
                name = "二级警监";
                break;
            case 5:
                name = "三级警监";
                break;
            case 6:
                name = "一级警督";
                break;
            case 7:
                name = "二级警督";
                break;
            case 8:
                name = "三级警督";
                break;

            case 9:
                name = "一级警司";
                break;

            case 10:
                name = "二级警司";
                break;

            case 11:
                name = "三级警司";
                break;

            case 12:
                name = "一级警员";
                break;
            case 13:
                name = "二级警员";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Codes 1–4 map to A–D in order, so 3 gives C. Any other code falls back to A, the same as
     * code 1.
     */
    public static String getAlarmLeval(int alerm_type) {
        String leval = "A";
        switch (alerm_type) {
            case 1:
                leval = "A";
                break;
            case 2:
                leval = "B";
                break;
            case 3:
                leval = "C";
                break;
            case 4:
                leval = "D";
                break;
            default:
                break;
        }

        return leval;
    }
}
