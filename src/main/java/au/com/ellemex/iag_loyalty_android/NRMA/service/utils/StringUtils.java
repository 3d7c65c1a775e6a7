/*
 * Static string helpers with no state: null-tolerant emptiness and equality checks, joining, case
 * and whitespace tidying, US-style money and number formatting, and parsing of login SMS text and
 * Australian mobile numbers.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.utils;

import android.content.Context;
import android.text.Editable;

import au.com.ellemex.iag_loyalty_android.R;

import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {

    private static final String BLANK_SPACE = " ";
    private static final String UNDERSCORE = "_";

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        return cs1 == null ? cs2 == null : cs1.equals(cs2);
    }

    /**
     * Appends each string plus a space and then trims, so ("a","b") gives "a b". The trim also
     * strips outer whitespace from the first and last parts, and a null element appears as "null".
     */
    public static String concatWithSpace(String... strings) {
        String result = "";
        for (String s : strings) {
            result += s;
            result += BLANK_SPACE;
        }
        return result.trim();
    }

    /**
     * Works like concatWithSpace but joins with the platform line separator, and the final trim
     * drops the trailing separator.
     */
    public static String concactWithNewLine(String... strings) {
        String result = "";
        String newLine = System.getProperty("line.separator");
        for (String s : strings) {
            result += s;
            result += newLine;
        }
        return result.trim();
    }

    public static String toString(Editable editable) {
        if (editable != null)
            return editable.toString();
        else
            return null;
    }

    public static String removeAllSpaces(String string) {

        if (string == null) {
            return null;
        }

        return string.toString().replaceAll("\\s", "");
    }

    /**
     * Lowercases the whole string before title-casing its first character, so "hELLO" becomes
     * "Hello".
     */
    public static String capitalize(String string) {

        if (string == null || string.length() == 0) {
            return string;
        }

        int strLen = string.length();
        string = string.toLowerCase();

        final char firstChar = string.charAt(0);
        final char newChar = Character.toTitleCase(firstChar);

        // Also taken when the first character has no title case, as in "1ABC", which still returns
        // the lowercased "1abc".
        if (firstChar == newChar) {
            // already capitalized
            return string;
        }

        char[] newChars = new char[strLen];
        newChars[0] = newChar;
        string.getChars(1, strLen, newChars, 1);
        return String.valueOf(newChars);
    }

    /**
     * This version prefixes "$" to a grouped whole number, so 1234 gives "$1,234" with no
     * decimals. The double and float versions use the currency format instead, giving "$1,234.50"
     * for 1234.5.
     */
    public static String dollarize(int number) {
        return "$" + NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static String dollarize(double number) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(number);
    }

    public static String dollarize(float number) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(number);
    }

    public static String floatToString(float number) {
        // True when the float has no fraction, so 3.0f prints "3" and 2.5f prints "2.5".
        if (number == (long) number) {
            return String.format("%d", (long) number);
        } else {
            return String.format("%s", number);
        }
    }

    public static String replaceUnderscoresWithBlankSpaces(String string) {
        // Null or whitespace-only input yields an empty string instead of null.
        if (string == null || string.trim().length() == 0) {
            return "";
        } else {
            return string.replace(UNDERSCORE, BLANK_SPACE);
        }
    }

    public static boolean hasPercentageAmount(String string) {
        if (string == null) {
            return false;
        } else {
            // Only a whole positive integer counts: "15" is true, while "0", "-5", "7.5" and "abc"
            // are false.
            try {
                int i = Integer.parseInt(string);
                return string.length() > 0 && i > 0;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
    }

    /**
     * This method checks if the statement has a valid prefix and suffix.
     * It then separates and returns the OTP, which lies between these two.
     *
     * @param statement
     * @param context
     * @return the extracted pin/otp from sms statement
     */
    public static String extractOTP(String statement, Context context) {
        // The appended space means the SMS must have a space after the prefix text. The statement
        // must be non-null or startsWith throws.
        String sender_text_prefix = context.getString(R.string.login_otp_sms_prefix) + " ";
        String sender_text_suffix = context.getString(R.string.login_otp_sms_sufix);
        boolean isValid = false;
        if (statement.startsWith(sender_text_prefix) && statement.endsWith(sender_text_suffix)) {
            isValid = true;
        }
        if (isValid) {
            // replaceAll removes every occurrence of the prefix and suffix, not only the ends, and
            // treats both as regular expressions.
            statement = statement.replaceAll(sender_text_prefix, "");
            statement = statement.replaceAll(sender_text_suffix, "");
            return statement;
        } else {
            return null;
        }
    }

    /**
     * This method checks if there is a valid international country code.
     * If it is, it replaces the prefix with 0.
     *
     * @param mobile input string/mobile number
     * @return updated mobile number
     */
    public static String removeCountryCode(String mobile) {
        String MOBILE_COUNTRY_CODE = "+61";
        String MOBILE_INTERNATIONAL_CODE = "+0061";
        String ZERO = "0";
        // Input must be non-null. "+61412345678" and "+0061412345678" both become "0412345678";
        // other numbers come back trimmed.
        mobile = mobile.trim();
        if (mobile.startsWith(MOBILE_COUNTRY_CODE)) {
            mobile = ZERO + mobile.substring(3).toString();
        } else if (mobile.startsWith(MOBILE_INTERNATIONAL_CODE)) {
            mobile = ZERO + mobile.substring(5).toString();
        }
        return mobile;
    }

    public static CharSequence getEmpty() {
        return "";
    }
}
