/*
 * Validates an ID number by length: 15 digits need a valid 19yyMMdd birth date, 18 need a valid
 * yyyyMMdd date and a matching check character.
 */
package com.lanneno.ecard.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mainland resident ID number check: 15 digits, or 18 with the ISO 7064 MOD 11-2 check digit.
 */
public class IdcardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        idcard = idcard.trim();
        if (idcard.length() == 15) {
            // Digits 6 to 11 are a two-digit-year date, read as 19xx.
            return idcard.matches("\\d{15}") && isDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() == 18) {
            if (!idcard.matches("\\d{17}[0-9Xx]") || !isDate(idcard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
            }
            // sum % 11 indexes CHECK; a remainder of 2 expects 'X', and a lower-case 'x' also
            // passes through toUpperCase.
            return Character.toUpperCase(idcard.charAt(17)) == CHECK[sum % 11];
        }
        return false;
    }

    /** yyyyMMdd that is a real date, not in the future. */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
