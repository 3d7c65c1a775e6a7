/*
 * Gson model for one element of a task step, covering every kind in a single flat class. Each
 * field maps to one JSON name, and a field the server does not send stays null. Numbers and flags
 * are wrappers (Integer, Boolean) rather than primitives, so a missing value shows as null, not 0
 * or false, and unboxing one without a check throws NullPointerException. The lists are explicitly
 * null and stay null when absent.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of a step, as sent by the server. type names the kind (DESCRIPTION, IMAGE, ACTION,
 * FIELD, UPLOAD, ...); each kind reads only the fields it needs and the rest stay null.
 */
public class Component {

    /**
     * Used as a string to decide which of the other fields apply; an unknown or missing type
     * leaves them all possibly null.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("action_type")
    @Expose
    private String actionType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("resource")
    @Expose
    private Resource resource;
    /**
     * Like the other lists here, null when the JSON has no such array, not an empty list.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("list_value")
    @Expose
    private List<ListValue> listValue = null;
    @SerializedName("checklist")
    @Expose
    private List<ChecklistItem> checklist = null;
    @SerializedName("conditions")
    @Expose
    private List<Condition> conditions = null;
    @SerializedName("options")
    @Expose
    private List<String> options = null;
    /**
     * The JSON name is "dropdown_default", which differs from the field name; Gson uses only the
     * SerializedName.
     */
    @SerializedName("dropdown_default")
    @Expose
    private String dropDownDefault;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value_type")
    @Expose
    private String value_type;
    @SerializedName("hint")
    @Expose
    private String hint;
    /**
     * Always a String whatever value_type says, so numeric values must be parsed by the reader.
     */
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("validation_message")
    @Expose
    private String validationMessage;
    /**
     * Integer, so a missing id is null and comparing it with == on boxed values compares
     * references, not numbers.
     */
    @SerializedName("component_id")
    @Expose
    private Integer componentId;
    /**
     * Integer limits that are null when not sent; a reader that unboxes them must supply its own
     * value for the null case.
     */
    @SerializedName("upload_max_count")
    @Expose
    private Integer upload_max_count;
    @SerializedName("upload_max_size")
    @Expose
    private Integer upload_max_size;
    /**
     * Boolean, so writing if (getMandatory()) throws when the field is missing;
     * Boolean.TRUE.equals(getMandatory()) treats missing as false.
     */
    @SerializedName("mandatory")
    @Expose
    private Boolean mandatory;
    @SerializedName("upload_image_submit")
    @Expose
    private Boolean uploadImageSubmit;
    /**
     * Integer step number, null when absent.
     */
    @SerializedName("step")
    @Expose
    private Integer step;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Nested Message object, null unless the server sends "confirmation_message".
     */
    @SerializedName("confirmation_message")
    @Expose
    private Message confirmationMessage;
    /**
     * Nested AnalyticsTracking object, null when absent.
     */
    @SerializedName("tracking")
    @Expose
    private AnalyticsTracking tracking;
    @SerializedName("description_bank_details")
    @Expose
    private String description_bank_details;

    public String getType() {
        return type;
    }

    public String getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Resource getResource() {
        return resource;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<ListValue> getListValue() {
        return listValue;
    }

    public List<ChecklistItem> getChecklist() {
        return checklist;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getDropDownDefault() {
        return dropDownDefault;
    }

    public String getKey() {
        return key;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public Integer getComponentId() {
        return componentId;
    }

    public Integer getUpload_max_count() {
        return upload_max_count;
    }

    public Integer getUpload_max_size() {
        return upload_max_size;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public Boolean getUploadImageSubmit() {
        return uploadImageSubmit;
    }

    public Integer getStep() {
        return step;
    }

    public String getStatus() {
        return status;
    }

    public Message getConfirmationMessage() {
        return confirmationMessage;
    }

    public AnalyticsTracking getTracking() {
        return tracking;
    }

    public String getDescription_bank_details() {
        return description_bank_details;
    }

}
