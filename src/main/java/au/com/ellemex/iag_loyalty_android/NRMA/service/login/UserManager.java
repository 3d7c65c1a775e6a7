package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications.AdobeCampaignManager;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.User;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidTokenException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserDetailsException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.validator.AccessTokenValidator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.validator.UserDetailsValidator;

/**
 * Handles operations around the current user.
 * Caches the user information to avoid having to do excessive JSON parsing.
 */
public class UserManager {
    private SettingsUtils settingsUtils;
    private AdobeCampaignManager adobeCampaignManager;
    private User user;

    public UserManager(SettingsUtils settingsUtils, AdobeCampaignManager adobeCampaignManager) {
        this.settingsUtils = settingsUtils;
        this.adobeCampaignManager = adobeCampaignManager;
    }

    public void removeUser() {
        user = null;
    }

    /**
     * Set user object.
     */
    public void setUser(User user) {
        // update storage value
        settingsUtils.setUser(GsonFactory.getGsonInstance().toJson(user));

        // update underlying user value
        this.user = user;

        if (user != null) {
            adobeCampaignManager.onRefreshUser(user);
        }
    }

    /**
     * Update access token
     */
    public void resetAccessToken(AccessToken accessToken) {
        user.setAccessToken(accessToken);
        settingsUtils.setUser(GsonFactory.getGsonInstance().toJson(user));
    }

    /**
     * Get user object
     *
     * @return user
     * @throws InvalidUserException
     */
    public User getUser() throws InvalidUserException {
        if (user == null) {
            user = GsonFactory.getGsonInstance().fromJson(settingsUtils.getUserJsonObject(), User.class);
        }
        if (user == null) {
            throw new InvalidUserException();
        }
        return user;
    }

    /**
     * Get user's username
     *
     * @return username
     * @throws InvalidUserException
     */
    public String getUsername() throws InvalidUserException {
        // getUser() will ensure the user is valid
        getUser();
        if (StringUtils.isNotEmpty(user.getUsername())) {
            return user.getUsername();
        }
        throw new InvalidUserException();
    }

    /**
     * Get user's access token
     *
     * @return access token
     * @throws InvalidUserException
     */
    public String getAccessToken() throws InvalidUserException {
        // getUser() will ensure the user is valid
        getUser();
        if (AccessTokenValidator.isTokenValid(user.getAccessToken())) {
            return user.getAccessToken().getToken();
        }
        throw new InvalidTokenException();
    }

    /**
     * Get user's refresh token
     *
     * @return refresh token
     * @throws InvalidUserException
     */
    public String getRefreshToken() throws InvalidUserException {
        // getUser() will ensure the user is valid
        getUser();
        if (AccessTokenValidator.isRefreshTokenValid(user.getAccessToken())) {
            return user.getAccessToken().getRefreshToken();
        }
        throw new InvalidTokenException();
    }

    /**
     * Get user details
     *
     * @return userDetails
     * @throws InvalidUserException
     */
    public UserDetails getUserDetails() throws InvalidUserException {
        // getUser() will ensure the user is valid
        getUser();
        if (UserDetailsValidator.isUserDetailsValid(user.getUserDetails())) {
            return user.getUserDetails();
        }
        throw new InvalidUserDetailsException();
    }

    /**
     * Update user's details, storing the update in memory and storage.
     * @param userDetails is the new UserDetails to persist.
     */
    public void updateUserDetails(UserDetails userDetails) {
        this.user.setUserDetails(userDetails);
        setUser(this.user);
    }
}
