/*
 * Declares the contracts for the terms page. The presenter asks the model for a TermsResponse
 * stream, then passes the view either a URL or a connection-error notice.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse

import io.reactivex.Observable

interface DynamicTermsMVP {

    interface View{
       fun showReceivedWebpage(url: String)
       fun notifyUserOfConnectionError()
    }

    interface Model{
        fun getWebPageURL(): Observable<TermsResponse>?
    }

    interface Presenter
    {
        fun getWebpageURL()
        fun setConnectedview(connectedView: View)

    }
}
