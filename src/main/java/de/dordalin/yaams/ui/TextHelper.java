/*
 * Static helpers that turn numbers and strings into display text: currency amounts, era-tagged
 * years, durations given in minutes, and comma-separated lists; none keeps state.
 */
package de.dordalin.yaams.ui;

import java.text.NumberFormat;

public class TextHelper {

    /**
     * Formats with the default locale's currency and no decimals, as in "$1,234" or "1.234 €".
     */
    public static String getMoneyString(int value) {
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
        currencyFormatter.setMaximumFractionDigits(0);
        return currencyFormatter.format(value);
    }


    public static String getYearString(int age) {
        // Negative years keep their minus sign, so -300 gives "-300 b.c.", while 0 and above give
        // e.g. "a.d. 0".
        return age < 0 ? age + " b.c." : "a.d. " + age;
    }

    /**
     * Zeit in Minuten
     */
    public static String getLongTimeString(long l) {
        // Trace for 1500 minutes: d = 1, h = 25 % 24 = 1, m = 0, giving "1 day, 1 hour"; zero
        // parts are skipped, and an input of 0 ends as "0 min".
        long d = l / 1440;
        long h = (l / 60) % 24;
        long m = l % 60;
        String erg = "";
        if (d > 0) erg += d + " day" + (d == 1 ? "" : "s");
        if (h > 0) erg += (erg.length() > 1 ? ", " : "") + h + " hour" + (h == 1 ? "" : "s");
        if (m > 0) erg += (erg.length() > 1 ? ", " : "") + m + " minute" + (m == 1 ? "" : "s");
        if (erg.length() == 0) erg += "0 min";
        return erg;
    }

    /**
     * Zeit in Minuten
     */
    public static String getShortTimeString(long l) {
        // Hours wrap at 24 and days are dropped, so 1500 minutes gives "01:00".
        long h = (l / 60) % 24;
        long m = l % 60;
        return String.format("%02d:%02d", h, m);
    }

    public static String getCommaSep(String... l) {
        String erg = "";
        for (String s : l) {
            // Null and empty entries are skipped without leaving a separator: ("a", null, "", "b")
            // gives "a, b", and no arguments give "".
            if (s != null && s.length() != 0) {
                if (erg.length() > 0) erg += ", ";
                erg += s;
            }
        }
        return erg;
    }
}
