/*
 * Maps icon codes to Android string resources. Each constant pairs its code with one resource for
 * the glyph and one for the font set that draws it. The @SerializedName values equal the codes, so
 * Gson deserialisation and getByCode accept the same text. Callers holding raw codes resolve them
 * through getByCode.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.common;

import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.R;

import com.google.gson.annotations.SerializedName;

public enum Icon{
    @SerializedName("icon_headset")
    ICON_HEADSET("icon_headset", R.string.icon_tel_headset, R.string.font_line_32_telephony),
    @SerializedName("icon_car_hood")
    ICON_CAR_HOOD("icon_car_hood", R.string.icon_line_32_roadside_assistance_01, R.string.font_nrma_roadside_assistance),
    @SerializedName("icon_claims")
    ICON_CLAIMS("icon_claims", R.string.icon_doc_clipboard, R.string.font_line_32_documents),
    @SerializedName("icon_credit_card")
    ICON_CREDIT_CARD("icon_credit_card", R.string.icon_fin_credit_card, R.string.font_line_32_finance ),
    @SerializedName("icon_binoculars")
    ICON_BINOCULARS("icon_binoculars", R.string.icon_loc_binoculars_2, R.string.font_line_32_location),
    @SerializedName("icon_shield")
    ICON_SHIELD("icon_shield", R.string.icon_shield, R.string.font_line_32_security),
    @SerializedName("icon_pen")
    ICON_PEN("icon_pen", R.string.icon_ios_new, R.string.font_line_32_native_ios),
    @SerializedName("icon_faqs")
    ICON_FAQS("icon_faqs", R.string.icon_fil_search, R.string.font_line_32_files),
    @SerializedName("icon_sale_percentage")
    ICON_SALE_PERCENTAGE("icon_sale_percentage", R.string.icon_sho_sale_percentage, R.string.font_line_32_shopping),
    @SerializedName("icon_heart_lock")
    ICON_HEART_LOCK( "icon_heart_lock", R.string.icon_cel_heart_lock, R.string.font_line_32_celebrate),
    @SerializedName("icon_trophy")
    ICON_TROPHY("icon_trophy", R.string.icon_spo_trophy_star, R.string.font_line_32_sport),
    @SerializedName("icon_plane")
    ICON_PLANE("icon_plane", R.string.icon_veh_plane_2, R.string.font_line_32_vehicles);

    private String code;
    private @StringRes int iconUniCode;
    private @StringRes int fontSet;

    Icon( String code, @StringRes int iconUniCode, @StringRes int fontSet) {
        this.code = code;
        this.iconUniCode = iconUniCode;
        this.fontSet = fontSet;
    }

    /**
     * Scans every constant in declaration order, calling equals on the constant's own code, so a
     * null argument never matches. For example, "icon_plane" gives ICON_PLANE, while "ICON_PLANE"
     * or null gives the fallback.
     */
    public static Icon getByCode(String code) {
        for (Icon icon : values()) {
            if (icon.getCode().equals(code)) {
                return icon;
            }
        }
        return ICON_FAQS; // always set to FAQ by default
    }

    /**
     * Returns a resource id, not the character itself; look it up through a Context's resources
     * before display.
     */
    public @StringRes int getIconUniCode() {
        return iconUniCode;
    }

    public @StringRes  int getFontSet() {
        return fontSet;
    }

    public String getCode() {
        return code;
    }

}
