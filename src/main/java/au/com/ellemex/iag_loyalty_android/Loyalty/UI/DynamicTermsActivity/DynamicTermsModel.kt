/*
 * Supplies the terms response by handing the request straight to the repository given at
 * construction.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity

import au.com.ellemex.iag_loyalty_android.IAGApplication
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface

import io.reactivex.Observable

class DynamicTermsModel:DynamicTermsMVP.Model{

    var connectedRepo : RepositoryInterface? = null
    var iagApplication: IAGApplication? = null

    constructor(application: IAGApplication, connectedRepo: RepositoryInterface)
    {
        this.connectedRepo = connectedRepo
        this.iagApplication = application
    }

    /**
     * Gives null only when connectedRepo has been reset to null, because the constructor always
     * sets it. The caller subscribes and chooses the threads, as the presenter does.
     */
    override fun getWebPageURL(): Observable<TermsResponse>? {
        return connectedRepo?.getTermsAndConditions()
    }

}
