package au.com.ellemex.iag_loyalty_android.NRMA.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app messages the server holds for the signed-in customer.
 */
public class Messages {

    /**
     * Starts empty, so getMessages has a list when "messages" is absent.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages = new ArrayList<>();

    public List<Message> getMessages() {
        return messages;
    }
}
