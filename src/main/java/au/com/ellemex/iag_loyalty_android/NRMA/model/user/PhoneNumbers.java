/*
 * Gson model grouping a user's home, mobile and work numbers, each read into a PhoneNumber from
 * the JSON key of the same name; a key missing from the response leaves its field null, so callers
 * of the getters must handle null.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneNumbers
{
    @SerializedName("home")
    @Expose
    private PhoneNumber home;

    @SerializedName("mobile")
    @Expose
    private PhoneNumber mobile;

    @SerializedName("work")
    @Expose
    private PhoneNumber work;

    public PhoneNumber getHome()
    {
        return home;
    }

    public void setHome(PhoneNumber home)
    {
        this.home = home;
    }

    public PhoneNumber getMobile()
    {
        return mobile;
    }

    public void setMobile(PhoneNumber mobile)
    {
        this.mobile = mobile;
    }

    public PhoneNumber getWork()
    {
        return work;
    }

    public void setWork(PhoneNumber work)
    {
        this.work = work;
    }
}
