/*
 * Checks contact field text against fixed Australian formats. Each check returns a string resource
 * id for the message to show, or 0 when the text is acceptable; validate dispatches on the
 * ValidationType that each EditInput carries.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.regex.Pattern;

public class EditContactDetailsUtils {

    public enum ValidationType {
        EMAIL_V_TYPE,
        MOBILE_V_TYPE,
        PHONE_V_TYPE
    }

    /**
     * Any nonzero return is a message id, which EditInput.validate treats as an error by testing
     * for a value above 0.
     */
    @StringRes
    public static int validate(ValidationType type, String s) {
        switch (type) {
            case EMAIL_V_TYPE:
                return validateEmail(s);
            case MOBILE_V_TYPE:
                return validateMobile(s);
            case PHONE_V_TYPE:
                return validatePhone(s);
            default:
                return 0;
        }
    }

    @StringRes
    public static int validateMobile(String mobile) {
        if (StringUtils.isEmpty(mobile))
            return R.string.cde_enter_a_valid_mobile_number;

        // Exactly ten digits starting "04", e.g. "0412345678"; spaces must already be gone, as
        // EditInput.getValue ensures.
        if (check(mobile, "04\\d{8}"))
            return 0;
        else
            return R.string.cde_invalid_mobile_number;
    }

    @StringRes
    public static int validatePhone(String phone) {
        // Empty is accepted, so a landline can be left blank.
        if (StringUtils.isEmpty(phone))
            return 0;

        // Ten digits with 2, 3, 4, 7 or 8 second, e.g. "0298765432" passes and "0598765432" fails.
        if (check(phone, "0[23478]\\d{8}"))
            return 0;
        else
            return R.string.cde_invalid_number;
    }

    @StringRes
    public static int validateEmail(String email) {
        if (StringUtils.isEmpty(email))
            return R.string.cde_enter_your_email_address;

        // Requires a "." domain suffix
        String emailRegex =
                "^(?!www\\.)" + // Should not start with www.
                        "[A-Za-z0-9-!#\\$%&\\'\\*\\+\\-\\/\\=\\?\\^_`\\{\\|\\}~]+" + // Characters before @ symbol
                        "(\\.[A-Za-z0-9-!#\\$%&\\'\\*\\+\\-\\/\\=\\?\\^_`\\{\\|\\}~]+)*@[A-Za-z0-9-]+" + // Main portion
                        "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z0-9]+)$"; // Domain extension should not have dashes

        if (check(email, emailRegex))
            return 0;
        else
            return R.string.cde_invalid_email_address;
    }

    private static boolean check(final String value, final String regEx) {
        Pattern pattern = Pattern.compile(regEx);
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return pattern.matcher(value).matches();
    }
}
