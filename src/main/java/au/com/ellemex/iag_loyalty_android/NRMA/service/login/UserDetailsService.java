/*
 * Fetches a user's details with an access token and hands back the name, token and details
 * together, which LoginServiceImpl uses to build the User in one step.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public interface UserDetailsService {

    void getUserDetails(String userName, AccessToken accessToken, UserDetailsCallBack callBack);

    void cancelGetUserDetailsJob();

    interface UserDetailsCallBack {

        void onGetUserDetails(String userName, AccessToken accessToken, UserDetails userDetails);

        void onErrorGettingUserDetails(ServiceErrorType status);

    }

}
