/*
 * Converts XMLTV timestamps to Unix epoch seconds. parseXmltvTime reads the fourteen leading
 * date-time digits and turns the civil date into a day count with plain integer arithmetic and no
 * calendar classes. It then subtracts the zone offset that parseTimeZoneOffset reads from the same
 * string. Input that cannot be parsed yields null instead of an exception.
 */
package de.melsaren.data.remote;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class XmltvDateParser {
    /**
     * A singleton instance; both methods are static and keep no state.
     */
    public static final XmltvDateParser INSTANCE = new XmltvDateParser();

    private XmltvDateParser() {
    }

    /**
     * Parses an XMLTV time ("YYYYMMDDhhmmss [+-]hhmm") into epoch seconds, or returns null if it cannot be parsed.
     */
    public static Long parseXmltvTime(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        }
        // Keep only the leading digits; the zone suffix is read separately.
        String digits = value;
        int length = value.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(value.charAt(i))) {
                digits = value.substring(0, i);
                break;
            }
        }
        // Fewer than 14 leading digits means the seconds are missing or the string does not start
        // with a date, so null is returned.
        if (digits.length() < 14) {
            return null;
        }
        try {
            int year = Integer.parseInt(digits.substring(0, 4));
            int month = Integer.parseInt(digits.substring(4, 6));
            int day = Integer.parseInt(digits.substring(6, 8));
            int hour = Integer.parseInt(digits.substring(8, 10));
            int minute = Integer.parseInt(digits.substring(10, 12));
            int second = Integer.parseInt(digits.substring(12, 14));
            // Days since 1970-01-01 from the civil date, with the year starting in March.
            if (month <= 2) {
                year--;
            }
            // The era division floors for negative years, so yearOfEra always lies between 0 and
            // 399.
            int era = (year >= 0 ? year : year - 399) / 400;
            long yearOfEra = year - era * 400;
            if (month > 2) {
                month -= 3;
            } else {
                month += 9;
            }
            // Maps the March-based month to its first day in the year: index 0 (March) gives 0,
            // and index 10 (January) gives (1530 + 2) / 5 = 306.
            long dayOfYear = (month * 153 + 2) / 5 + day - 1;
            // 146097 is the number of days in a 400-year Gregorian cycle. Subtracting the zone
            // offset turns local time into UTC: with zone -0500 the offset is -18000, so 18000
            // seconds are added.
            return minute * 60L + (hour * 3600L
                    + ((long) era * 146097 + (yearOfEra / 4 + 365 * yearOfEra - yearOfEra / 100 + dayOfYear) - 719468) * 86400L) + second
                    - parseTimeZoneOffset(value);
        } catch (Exception e) {
            // Any exception raised while parsing yields null instead of propagating.
            return null;
        }
    }

    /** Returns the zone offset of an XMLTV time in seconds, or 0 when there is none. */
    public static long parseTimeZoneOffset(String raw) throws IOException {
        int sign;
        int idx;
        // Any '+' wins; a '-' counts only from index 8 on, which skips hyphens within the first
        // eight characters.
        if (StringsKt.contains(raw, '+', false)) {
            sign = 1;
        } else if (StringsKt.indexOf(raw, '-', 8, false) >= 0) {
            sign = -1;
        } else {
            return 0;
        }
        if (sign == 1) {
            idx = StringsKt.indexOf(raw, '+', 0, false);
        } else {
            idx = StringsKt.indexOf(raw, '-', 8, false);
        }
        // Digits after the sign are gathered and colons or spaces are dropped, so +01:30 and +0130
        // both give 0130.
        String tail = raw.substring(idx + 1);
        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
        StringBuilder sb = new StringBuilder();
        int length = tail.length();
        int i = 0;
        while (i < length) {
            char ch = tail.charAt(i);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
            i++;
        }
        String digits = sb.toString();
        Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
        // Fewer than four digits cannot hold both hours and minutes, so the offset is taken as 0.
        if (digits.length() < 4) {
            return 0;
        }
        String hourPart = digits.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(hourPart, "substring(...)");
        int hh = Integer.parseInt(hourPart);
        String minutePart = digits.substring(2, 4);
        Intrinsics.checkNotNullExpressionValue(minutePart, "substring(...)");
        // +0130 gives (1 * 3600 + 30 * 60) * 1 = 5400; any digits after the first four are
        // ignored.
        return ((long) (hh * 3600) + ((long) (Integer.parseInt(minutePart) * 60))) * ((long) sign);
    }
}
