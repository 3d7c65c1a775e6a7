package au.com.ellemex.iag_loyalty_android.NRMA.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An icon sent by the server: a glyph drawn with an icon font that is downloaded from fontUrl and
 * cached under the font's file name.
 */
public class ServiceIcon implements Serializable {

    @SerializedName("font")
    @Expose
    private String font;

    @SerializedName("font_url")
    @Expose
    private String fontUrl;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getFont() {
        return font;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getIcon() {
        return icon;
    }
}
