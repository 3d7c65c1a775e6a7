/*
 * Describes a single permission request: the permissions to ask for, the listeners for grant and
 * denial, the optional explanation text, the blocked text, and whether a block counts as denial.
 * Instances come only from Builder, which assigns the fields once at build time. The list itself
 * is shared with the builder, so adding to the builder after build also changes the built request.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private List<String> permissionsList;
    private OnPermissionGrantedListener onPermissionGrantedListener;
    private OnPermissionDeniedListener onPermissionDeniedListener;
    private String explanationMessage;
    private String blockedMessage;
    private boolean denyOnBlocked;

    private PermissionRequest(){

    }

    private PermissionRequest(Builder builder){
        this.permissionsList = builder.permissionsList;
        this.onPermissionGrantedListener = builder.onPermissionGrantedListener;
        this.onPermissionDeniedListener = builder.onPermissionDeniedListener;
        this.blockedMessage = builder.blockedMessage;
        this.explanationMessage = builder.explanationMessage;
        this.denyOnBlocked = builder.denyOnBlocked;
    }

    /**
     * Builds a fresh array on every call; duplicate entries added to the builder stay in it.
     */
    String[] getPermissions(){
        return permissionsList.toArray(new String[permissionsList.size()]);
    }

    void onGranted(){
        // A missing listener leaves the outcome silent rather than failing.
        if(onPermissionGrantedListener != null){
            onPermissionGrantedListener.onGranted();
        }
    }

    void onDenied(){
        if(onPermissionDeniedListener != null){
            onPermissionDeniedListener.onDenied();
        }
    }

    public String getExplanationMessage() {
        return explanationMessage;
    }

    String getBlockedMessage() {
        return blockedMessage;
    }

    boolean shouldDenyOnBlocked(){
        return denyOnBlocked;
    }

    public interface OnPermissionGrantedListener{
        void onGranted();
    }

    public interface OnPermissionDeniedListener{
        void onDenied();
    }

    static public final class Builder{
        private List<String> permissionsList = new ArrayList<>();
        private OnPermissionGrantedListener onPermissionGrantedListener;
        private OnPermissionDeniedListener onPermissionDeniedListener;
        /**
         * Null means no explanation dialog, so the handler requests straight away.
         */
        private String explanationMessage = null;
        /**
         * Default text shown in the snackbar when a permission is blocked and denyOnBlocked is
         * false.
         */
        private String blockedMessage = "Allow required permission(s) to continue.";
        /**
         * When true, a blocked permission calls the denied listener instead of showing the
         * snackbar.
         */
        private boolean denyOnBlocked = false;

        public Builder(){

        }

        public Builder permission(@NonNull String permission){
            this.permissionsList.add(permission);
            return this;
        }

        public Builder permissions(@NonNull String[] permissions) {
            this.permissionsList.addAll(Arrays.asList(permissions));
            return this;
        }

        public Builder onGranted(OnPermissionGrantedListener onPermissionGrantedListener) {
            this.onPermissionGrantedListener = onPermissionGrantedListener;
            return this;
        }

        public Builder onDenied(OnPermissionDeniedListener onPermissionDeniedListener) {
            this.onPermissionDeniedListener = onPermissionDeniedListener;
            return this;
        }

        public Builder explanationMessage(String explanationMessage) {
            this.explanationMessage = explanationMessage;
            return this;
        }


        public Builder blockedMessage(String blockedMessage) {
            this.blockedMessage = blockedMessage;
            return this;
        }

        public Builder denyOnBlocked(boolean denyOnBlocked) {
            this.denyOnBlocked = denyOnBlocked;
            return this;
        }

        public PermissionRequest build(){
            // With no permissions added, build returns null, and a handler given null does
            // nothing.
            return permissionsList.size() == 0 ? null :  new PermissionRequest(this);
        }
    }
}
