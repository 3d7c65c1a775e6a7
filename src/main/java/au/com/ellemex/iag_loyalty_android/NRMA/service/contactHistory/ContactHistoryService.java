/*
 * Keeps a contact id for the user's session and sends contact-history entries under it.
 * createContactIdService must finish with a non-null response before log sends anything; until
 * then, and after logout, log returns without making a request. Each log call builds one payload
 * from its actions and outcomes. It then starts a separate record request and does not wait for
 * the result.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHAction;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHOutcome;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHPayload;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHPayloadComponent;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.ContactId;

public class ContactHistoryService {

    private String contactId = null;
    private CreateContactIdService createContactIdService = null;
    private final IAGApplication iagApplication;

    public ContactHistoryService(IAGApplication iagApplication) {
        this.iagApplication = iagApplication;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * callbacks
     */
    public interface CreateContactIdCallback {
        void onCreateContactIdFinished();
    }

    public void createContactIdService(String userJwt, final CreateContactIdCallback callback) {

        if (createContactIdService != null) {
            createContactIdService.cancel();
        }

        createContactIdService = new CreateContactIdService(iagApplication, new CreateContactIdService.CreateContactIdServiceCallback() {
            @Override
            public void onCreateContactId(ContactId response) {
                // A failed request arrives here as null, which leaves any earlier id in place. The
                // caller's callback fires in either case.
                if (response != null) {
                    contactId = response.getContactId();
                }
                callback.onCreateContactIdFinished();
            }
        });
        createContactIdService.runService(userJwt);
    }

    public void log(CHPayloadComponent... inputs) {
        if (contactId == null || inputs.length == 0) return;

        CHPayload chPayload = new CHPayload();
        // A component that is both an action and an outcome goes into both lists, and one that is
        // neither is dropped. If nothing matches, the empty payload is still sent.
        for (CHPayloadComponent input : inputs) {
            if (input instanceof CHAction) {
                chPayload.addAction((CHAction) input);
            }
            if (input instanceof CHOutcome) {
                chPayload.addOutcome((CHOutcome) input);
            }
        }
        recordContactHistory(chPayload);
    }

    /**
     * This clears only the id. A pending id request is not cancelled and can set the id again when
     * it answers.
     */
    public void logout() {
        contactId = null;
    }

    private void recordContactHistory(CHPayload chPayload) {
        if (contactId == null || chPayload == null) return;

        RecordContactHistoryService recordContactHistoryService = new RecordContactHistoryService(iagApplication, chPayload);
        recordContactHistoryService.runService();
    }

    public void cancelCreateContactIdService() {
        if (createContactIdService != null) {
            createContactIdService.cancel();
        }
    }

}
