/*
 * Formats a date as a yyyy-MM-dd string, with a new formatter on each call.
 */
package com.zalvefen.catchfish.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MiniUtil {
    // 日期格式化为 yyyy-MM-dd
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
