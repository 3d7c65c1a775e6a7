/*
 * Reports whether a user details object has a non-empty name, a date of birth and a non-empty SSC
 * user number; a null object fails.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.validator;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

/**
 * This class provides method to validate user details object
 */

public class UserDetailsValidator {

    public static boolean isUserDetailsValid(UserDetails userDetails){

        return userDetails!=null
                && StringUtils.isNotEmpty(userDetails.getName())
                && userDetails.getDateOfBirth()!=null
                && StringUtils.isNotEmpty(userDetails.getSscUserNumber());
    }
}
