/*
 * One group of contacts with a title, an optional disclaimer and icons. Gson fills the fields, and
 * the icon code is kept as raw text until it is asked for.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacts;

import au.com.ellemex.iag_loyalty_android.NRMA.model.common.Icon;
import au.com.ellemex.iag_loyalty_android.NRMA.model.common.ServiceIcon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactCategory {

    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("contacts")
    private List<Contact> contacts;
    @Expose
    @SerializedName("disclaimer")
    private String disclaimer;
    @Expose
    @SerializedName("category_icon")
    private ServiceIcon categoryIcon;

    /**
     * Converts on every call through Icon.getByCode, so a missing or unrecognised code yields
     * ICON_FAQS rather than null.
     */
    public Icon getIcon() {
        return Icon.getByCode(icon);
    }

    public String getTitle() {
        return title;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public ServiceIcon getCategoryIcon() {
        return categoryIcon;
    }
}
