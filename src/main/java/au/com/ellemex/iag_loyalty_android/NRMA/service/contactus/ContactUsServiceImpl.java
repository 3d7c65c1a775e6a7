/*
 * Fetches contact categories through ApplicationClient with the stored api key and reports the
 * outcome to a callback. Only the most recent call is kept in a field, so getContacts cancels any
 * earlier call before enqueuing a new one. Each outcome, including cancellation, ends in one
 * callback method.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.contactus;

import au.com.ellemex.iag_loyalty_android.NRMA.model.contacts.ContactCategories;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.ApplicationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsServiceImpl implements ContactUsService {

    private ApplicationClient contactUsClient;
    private String apiKey;
    private Call<ContactCategories> call;
    private ServiceErrorTranslator serviceErrorTranslator;

    public ContactUsServiceImpl(ApplicationClient applicationClient, String apiKey) {
        this.serviceErrorTranslator = new ServiceErrorTranslator();
        this.contactUsClient = applicationClient;
        this.apiKey = apiKey;
    }

    @Override
    public void cancelContactUsJob() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void getContacts(ContactUsService.ContactUsServiceCallback contactUsCallback) {
        // Cancelling first means a superseded request reports SERVICE_CANCELED to its own callback
        // instead of delivering contacts late.
        cancelContactUsJob();
        call = contactUsClient.getContacts(apiKey);
        doValidate(call, contactUsCallback);
    }

    /**
     * The callbacks run on Retrofit's callback executor, which is the main thread on Android.
     */
    private void doValidate(Call<ContactCategories> call, final ContactUsService.ContactUsServiceCallback contactUsCallback) {
        call.enqueue(new Callback<ContactCategories>() {
            @Override
            public void onResponse(Call<ContactCategories> call, Response<ContactCategories> contactUsResponse) {
                // A reply that arrives after cancel is reported as cancelled rather than passed
                // on.
                if (call.isCanceled()) {
                    contactUsCallback.onGetListContactsFailed(ServiceErrorType.SERVICE_CANCELED);
                    return;
                }
                if (contactUsResponse.isSuccessful()) {
                    contactUsCallback.onRetrievedListOfContacts(contactUsResponse.body().getContactCategoryList());
                } else {
                    // Non-2xx replies are turned into an error type by the translator's oauth
                    // mapping.
                    contactUsCallback.onGetListContactsFailed(serviceErrorTranslator.getOauthServiceErrorType(contactUsResponse));
                }
            }

            @Override
            public void onFailure(Call<ContactCategories> call, Throwable t) {
                if (call.isCanceled()) {
                    contactUsCallback.onGetListContactsFailed(ServiceErrorType.SERVICE_CANCELED);

                } else if (t instanceof IOException) {
                    contactUsCallback.onGetListContactsFailed(ServiceErrorType.TIMEOUT);
                } else {
                    contactUsCallback.onGetListContactsFailed(ServiceErrorType.UNKNOWN_ERROR);
                }

            }
        });
    }
}
