/*
 * Maps task state codes 1, 2 and 3 to their fixed Chinese labels; any other value, including 0,
 * yields an empty string.
 */
package student.gotoschool.com.pad.util;

/**
 * The label of a task's isAnswer state.
 */
public class StatusUtil {

    public static String getStatusText(int isAnswer) {
        switch (isAnswer) {
            case 1:
                return "已完成";
            case 2:
                return "待完成";
            case 3:
                return "已超时";
            default:
                return "";
        }
    }
}
