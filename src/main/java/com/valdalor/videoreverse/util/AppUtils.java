package com.valdalor.videoreverse.util;

import com.obrinex.inappbilling.product.skurow.SkuRowData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared constants and small formatting helpers used across the screens.
 */
public class AppUtils {

    /**
     * Passed as the "mode" extra: the recorded or picked clip is played backwards.
     */
    public static final int MODE_REVERSE = 0;

    /**
     * Passed as the "mode" extra: the clip is made into a forward/reverse loop.
     */
    public static final int MODE_LOOP = 1;

    /**
     * Formats a time in milliseconds with the given pattern in the device's time zone, e.g.
     * "yyyy-MM-dd HH:mm".
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return formatter.format(new Date(milliSeconds));
    }

    /**
     * Joins the arguments with single spaces, the form FFCamera.setCommand takes; an argument
     * holding a space is put in single quotes so that it comes back whole when the command runs.
     */
    public static String convertArrayCommandToStringCommand(String[] command) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < command.length; i++) {
            if (i > 0) {
                builder.append(" ");
            }
            builder.append(command[i].contains(" ") ? "'" + command[i] + "'" : command[i]);
        }
        return builder.toString();
    }

    /**
     * The price text of a product row, as the store formats it.
     */
    public static String getPrice(SkuRowData skuRowData) {
        return skuRowData.getPrice();
    }
}
