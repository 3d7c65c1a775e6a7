/*
 * Connects the model's terms stream to the view. getWebpageURL subscribes this presenter as the
 * observer, with the work on the io scheduler and the callbacks on the Android main thread. Each
 * response is passed to the view as its terms_url_, and an error makes the view notify the user.
 * Call setConnectedview before any callback fires, or the null-safe calls silently drop it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity

import android.util.Log

import au.com.ellemex.iag_loyalty_android.IAGApplication
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DynamicTermsPresenter : DynamicTermsMVP.Presenter,Observer<TermsResponse>{

    var connectedModel :DynamicTermsMVP.Model? = null
    var connectedView : DynamicTermsMVP.View? = null
    var application : IAGApplication? = null

    constructor(model : DynamicTermsMVP.Model,application: IAGApplication)
    {
        this.connectedModel = model
        this.application = application
    }

    override fun setConnectedview(connectedView: DynamicTermsMVP.View) {
        this.connectedView = connectedView
    }

    override fun getWebpageURL() {

        // If the model returns null, the safe-call chain stops and nothing is subscribed, so the
        // view receives neither callback.
        connectedModel?.getWebPageURL()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(this)
    }


    override fun onNext(t: TermsResponse) {

        Log.e("DynamicTerms", "Received the response")
        connectedView?.showReceivedWebpage(t.terms_url_)
    }

    override fun onError(e: Throwable) {
        Log.e("DynamicTerms","Error in receiving terms: "+e.message)
        connectedView?.notifyUserOfConnectionError()
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

}
