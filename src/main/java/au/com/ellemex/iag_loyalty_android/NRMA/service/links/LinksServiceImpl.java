package au.com.ellemex.iag_loyalty_android.NRMA.service.links;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.ApplicationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads links from the application cache, or from ApplicationClient through Retrofit when the
 * cache holds none, and reports the outcome on the given callback. getLinks cancels any previous
 * request before starting a new one. It keeps the new request in the call field for
 * cancelLinksJob, and doValidate enqueues it. A successful body is cached before the callback
 * runs, so a later getLinks is answered from the cache if that body held any links.
 */
public class LinksServiceImpl implements LinksService {
  private ApplicationClient linksClient;
  private ServiceErrorTranslator serviceErrorTranslator = new ServiceErrorTranslator();
  private Call<Links> call;
  private String apiKey;
  private IAGApplication iagApplication;

  public LinksServiceImpl(ApplicationClient client, IAGApplication iagApplication, String key) {
    linksClient = client;
    apiKey = key;
    this.iagApplication = iagApplication;
  }

  @Override
  public void cancelLinksJob() {
    if (call != null && !call.isCanceled()) {
      call.cancel();
    }
  }

  @Override
  public void getLinks(final LinksService.LinksServiceCallback linksCallBack) {
    Links links = iagApplication.getCacheManagerInstance().getLinks();
    // A cache hit answers before getLinks returns, while a miss answers later from the enqueued
    // call.
    if (links.getLinks().size() > 0) {
      linksCallBack.onRetrievedLinks(links);
    } else {
      cancelLinksJob();
      call = linksClient.getLinks(apiKey);
      doValidate(call, linksCallBack);
    }
  }

  private void doValidate(final Call<Links> call, final LinksService.LinksServiceCallback linksCallBack) {
    call.enqueue(new Callback<Links>() {
      @Override
      public void onResponse(Call<Links> call, Response<Links> response) {
        // A cancelled call reports SERVICE_CANCELED on either path, even when a response did
        // arrive.
        if (call.isCanceled()) {
          linksCallBack.onGetLinksFailed(ServiceErrorType.SERVICE_CANCELED);
        } else {
          if (response.isSuccessful()) {
            iagApplication.getCacheManagerInstance().setLinks(response.body());
            linksCallBack.onRetrievedLinks(response.body());
          } else {

            // Failed responses go through the OAuth translator: 503 gives OUTAGE, and otherwise
            // the body's error_description decides.
            linksCallBack.onGetLinksFailed(serviceErrorTranslator.getOauthServiceErrorType(response));
          }
        }
      }

      @Override
      public void onFailure(Call<Links> call, Throwable t) {
        if (call.isCanceled()) {
          linksCallBack.onGetLinksFailed(ServiceErrorType.SERVICE_CANCELED);
        } else if (t instanceof IOException) {
          linksCallBack.onGetLinksFailed(ServiceErrorType.TIMEOUT);
        } else {
          linksCallBack.onGetLinksFailed(ServiceErrorType.UNKNOWN_ERROR);
        }
      }
    });
  }

}
