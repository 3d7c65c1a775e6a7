/*
 * Gson model for the reward payment details: name, email, a nested Address and a nested
 * BankAccountModel. The constructor builds the object to send, and Gson fills the same fields when
 * reading. A missing nested object leaves getAddress or getBank_account returning null, so readers
 * must check.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer's payment details for safety rewards: body of the customer PUT and response of the
 * customer GET.
 */
public class RewardData {

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("bank_account")
    @Expose
    private BankAccountModel bank_account;

    /**
     * Values are stored as given; null fields are left out of the JSON unless the Gson instance is
     * set to serialize nulls.
     */
    public RewardData(String first_name, String last_name, String email, Address address,
                      BankAccountModel bank_account) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.address = address;
        this.bank_account = bank_account;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public Address getAddress() {
        return address;
    }

    public BankAccountModel getBank_account() {
        return bank_account;
    }
}
