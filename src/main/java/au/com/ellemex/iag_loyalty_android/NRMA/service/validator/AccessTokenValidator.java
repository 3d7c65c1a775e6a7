/*
 * Checks an access token's fields and whether it or its refresh token has expired. Expiry is
 * worked out in whole seconds as the issue time (bornOn) plus the lifetime, compared with the
 * current Unix time.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.validator;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

public class AccessTokenValidator {

    public static boolean isTokenLegal(AccessToken accessToken) {

        return accessToken!=null
                && StringUtils.isNotEmpty(accessToken.getToken())
                && accessToken.getExpiresIn()>0;
    }

    public static boolean isTokenValid(AccessToken accessToken){

        // A token passes only if bornOn + expiresIn is later than now in seconds. For example,
        // with bornOn 1000 and expiresIn 3600, it is valid until the clock reaches 4600.
        return isTokenLegal(accessToken) && accessToken.getExpiresIn()+accessToken.getBornOn()>System.currentTimeMillis() / 1000L;
    }

    public static boolean isRefreshTokenValid(AccessToken accessToken){

        // This does not call isTokenLegal, so a refresh token can pass even when the access token
        // string is empty or has expired.
        return accessToken!=null
                && StringUtils.isNotEmpty(accessToken.getRefreshToken())
                && accessToken.getRefreshTokenExpiresIn()>0
                && accessToken.getRefreshTokenExpiresIn()+accessToken.getBornOn()>System.currentTimeMillis() / 1000L;

    }
}
