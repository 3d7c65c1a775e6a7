/*
 * Key/value pair used as one entry in FormModel's fields list, with no getters or setters, only
 * package-level field access.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend;

public class FieldsModel {

    String key;

    String value;

    public FieldsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public FieldsModel(String key, String type, String label, String hint, String value) {

        this.key = key;
        this.value = value;
    }

}
