/*
 * Contract for fetching contact categories asynchronously. getContacts reports through one of the
 * two callback methods, and cancelContactUsJob stops the request in progress.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.contactus;

import au.com.ellemex.iag_loyalty_android.NRMA.model.contacts.ContactCategory;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import java.util.List;

public interface ContactUsService {

    interface ContactUsServiceCallback {
        void onRetrievedListOfContacts(List<ContactCategory> categoryList);

        void onGetListContactsFailed(ServiceErrorType errorType);
    }

    void getContacts(ContactUsServiceCallback callback);

    void cancelContactUsJob();
}
