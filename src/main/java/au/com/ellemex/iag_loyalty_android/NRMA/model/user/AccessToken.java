/*
 * Gson model of a token response: JSON keys map onto private string fields, and the getters turn
 * them into what callers use. The access token gets a "Bearer " prefix, and the two lifetime
 * strings are parsed into longs. bornOn has no serialized name and is set by the caller through
 * setBornOn.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Represents the OAuth2 access token and its refresh token
public class AccessToken
{
    private long bornOn;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    @SerializedName("expires_in")
    @Expose
    private String expiresIn;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("refresh_token_expires_in")
    @Expose
    private String refreshTokenExpiresIn;

    public void setBornOn(long bornOn)
    {
        this.bornOn = bornOn;
    }

    public long getBornOn()
    {
        return bornOn;
    }

    public String getToken()
    {
        // The scheme prefix is added on each call, so the result can go straight into an
        // authorization header value; no getter here returns the bare token.
        return "Bearer " + accessToken;
    }

    public String getTokenType()
    {
        return tokenType;
    }

    public long getExpiresIn()
    {
        try
        {
          // Any parse failure, including a null or non-numeric field, falls into the catch and
          // yields 0: "3600" gives 3600, "abc" gives 0.
          return Long.parseLong(expiresIn);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public long getRefreshTokenExpiresIn()
    {
        try
        {
          // Same rule as getExpiresIn: a null or unparseable field gives 0.
          return Long.parseLong(refreshTokenExpiresIn);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public String getUsername()
    {
        return username;
    }

    @Override
    public String toString()
    {
        return "AccessToken{" +
                "bornOn='" + bornOn + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                ", refreshToken='" + refreshToken + '\'' +
                ", username='" + username + '\'' +
                ", refreshTokenExpiresIn=" + refreshTokenExpiresIn +
                '}';
    }
}
