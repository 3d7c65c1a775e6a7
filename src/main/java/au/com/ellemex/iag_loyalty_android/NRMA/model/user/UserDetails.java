/*
 * Gson model of the user profile. When parsed with the Gson built by GsonFactory, its two Date
 * fields go through GsonDateSerializerDeserializer. Apart from the staff flag, the fields are
 * plain getter and setter pairs. The staff flag is stored boxed, so an absent key stays null and
 * isStaffMember reads it back as false. TrackingService reads the user number, customer id,
 * preferences and staff flag from here when a tracking tag asks for user data.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import au.com.ellemex.iag_loyalty_android.NRMA.model.links.WebLinks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

// Represents the user's details
public class UserDetails
{
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * That adapter fills this from dd/MM/yyyy, yyyy-MM-dd or "MMM dd, yyyy HH:mm:ss" text; a value
     * in any other form leaves it null instead of failing the whole parse.
     */
    @SerializedName("date_of_birth")
    @Expose
    private Date dateOfBirth;

    @SerializedName("ssc_user_number")
    @Expose
    private String sscUserNumber;

    @SerializedName("web_links")
    @Expose
    private WebLinks webLinks;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("phone_numbers")
    @Expose
    private PhoneNumbers phoneNumbers;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("relationship_commencement_date")
    @Expose
    private Date relationshipCommencementDate;

    /**
     * Nested preferences object, null when the key is absent, which is why TrackingService checks
     * it before reading the consent flag.
     */
    @SerializedName("preferences")
    @Expose
    private UserPreferences userPreferences;

    @SerializedName("staff_member")
    @Expose
    private Boolean staffMember;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public Date getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getSscUserNumber()
    {
        return sscUserNumber;
    }

    public void setSscUserNumber(String sscUserNumber)
    {
        this.sscUserNumber = sscUserNumber;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public WebLinks getWebLinks()
    {
        return webLinks;
    }

    public void setWebLinks(WebLinks webLinks)
    {
        this.webLinks = webLinks;
    }

    public PhoneNumbers getPhoneNumbers()
    {
        return phoneNumbers;
    }

    public void setPhoneNumbers(PhoneNumbers phoneNumbers)
    {
        this.phoneNumbers = phoneNumbers;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public Date getRelationshipCommencementDate()
    {
        return relationshipCommencementDate;
    }

    public void setRelationshipCommencementDate(Date relationshipCommencementDate)
    {
        this.relationshipCommencementDate = relationshipCommencementDate;
    }

    public UserPreferences getUserPreferences()
    {
        return userPreferences;
    }

    public void setUserPreferences(UserPreferences userPreferences)
    {
        this.userPreferences = userPreferences;
    }

    public boolean isStaffMember()
    {
        // Unboxing a null Boolean would throw, so a missing staff_member key is reported as false.
        return (staffMember == null) ? false : staffMember;
    }

    /**
     * Takes a primitive, so once set through here the field cannot be null again.
     */
    public void setStaffMember(boolean staffMember)
    {
        this.staffMember = staffMember;
    }
}
