/*
 * Contact kinds read from text. getByCode does a case-sensitive match on each code and returns
 * UNKNOWN for null or unmatched text, such as "phone_number".
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacts;

import com.google.gson.annotations.SerializedName;

public enum ContactType {
    @SerializedName("PHONE_NUMBER")
    PHONE_NUMBER("PHONE_NUMBER"),
    UNKNOWN("UNKNOWN");


    private String code;

    ContactType(String code){
        this.code = code;
    }

    public String getCode(){
        return code;
    }

    public static ContactType getByCode(String code){
        for(ContactType contactType: values()){
            if(contactType.getCode().equals(code)){
                return contactType;
            }
        }
        return UNKNOWN;
    }

}
