/*
 * Declares two Retrofit GETs, for link lists and contact lists, each authenticated only by an
 * api_key query that is added next to the brand query fixed in its path.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient;

import au.com.ellemex.iag_loyalty_android.NRMA.model.contacts.ContactCategories;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplicationClient {

    String ENDPOINT = "https://%s/services/consumer/mobile/application/v1/";

    @GET("info/links?brand=NRMA")
    Call<Links> getLinks(@Query("api_key") String api_key);

    @GET("info/contacts?brand=NRMA")
    Call<ContactCategories> getContacts(@Query("api_key") String api_key);

}
