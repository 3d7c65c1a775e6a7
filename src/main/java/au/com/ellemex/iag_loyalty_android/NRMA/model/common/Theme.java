/*
 * Maps background theme codes to constants. Gson uses the @SerializedName values, which equal each
 * code, and getByCode returns DEFAULT for null or unmatched codes such as "background_purple".
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.common;

import com.google.gson.annotations.SerializedName;

public enum Theme {

    @SerializedName("background_red")
    BACKGROUND_RED("background_red"),
    @SerializedName("background_green")
    BACKGROUND_GEEN("background_green"),
    @SerializedName("background_orange")
    BACKGROUND_ORANGE("background_orange"),
    @SerializedName("background_blue")
    BACKGROUND_BLUE("background_blue"),
    @SerializedName("background_white")
    BACKGROUND_WHITE("background_white"),
    @SerializedName("default")
    DEFAULT("default");

    private String code;

    Theme(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match is case-sensitive, so "Background_Red" does not match BACKGROUND_RED and falls
     * back to DEFAULT.
     */
    public static Theme getByCode(String code){
        for(Theme theme: values()){
            if(theme.getCode().equals(code)){
                return theme;
            }
        }
        return DEFAULT;
    }
}
