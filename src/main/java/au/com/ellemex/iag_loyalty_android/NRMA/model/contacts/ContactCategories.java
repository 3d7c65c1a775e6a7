/*
 * Top-level reply holding the contact_categories array. The getter returns Gson's list as stored,
 * or null when the key is absent.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactCategories {

    @Expose
    @SerializedName("contact_categories")
    private List<ContactCategory> contactCategoryList;

    public List<ContactCategory> getContactCategoryList() {
        return contactCategoryList;
    }
}
