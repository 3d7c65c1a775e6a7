package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone number of the customer (home, mobile or work) with its country code, e.g. "AUS".
 */
public class PhoneNumber
{
    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("number")
    @Expose
    private String number;

    public PhoneNumber(String country, String number)
    {
        this.country = country;
        this.number = number;
    }

    public String getCountry()
    {
        return country;
    }

    public String getNumber()
    {
        return number;
    }
}
