package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user: the name used to log in, the current token and the customer details.
 * UserManager stores it as JSON in the settings.
 */
public class User {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("access_token")
    private AccessToken accessToken;

    @Expose
    @SerializedName("user_details")
    private UserDetails userDetails;

    public User(String username, AccessToken accessToken, UserDetails userDetails) {
        this.username = username;
        this.accessToken = accessToken;
        this.userDetails = userDetails;
    }

    public String getUsername() {
        return username;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
