/*
 * Maps action codes such as "web_link" to constants. getByCode scans every constant with a
 * case-sensitive equals and falls back to UNKNOWN for null or unmatched codes.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.common;

public enum ActionTypes {
    APP_LINK("app_link"),
    WEB_LINK("web_link"),
    DISMISS("dismiss"),
    UNKNOWN("unknown");

    private String code;

    ActionTypes(String code) {
        this.code = code;
    }

    public String getCode(){
        return code;
    }

    public static ActionTypes getByCode(String code){
        for(ActionTypes actionTypes: values()){
            if(actionTypes.getCode().equals(code)){
                return actionTypes;
            }
        }
        return UNKNOWN;
    }
}
