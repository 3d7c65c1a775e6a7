/*
 * Gson model holding a BSB and an account number as strings, built by the constructor for sending
 * and filled by Gson when reading.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank account part of RewardData: the account rewards are paid into.
 */
public class BankAccountModel {

    @SerializedName("bsb")
    @Expose
    private String bsb;

    @SerializedName("account_number")
    @Expose
    private String account_number;

    public BankAccountModel(String bsb, String account_number) {
        this.bsb = bsb;
        this.account_number = account_number;
    }

    public String getBsb() {
        return bsb;
    }

    public String getAccount_number() {
        return account_number;
    }
}
