/*
 * Supplies the terms screen's model and presenter from the Application, casting it to
 * IAGApplication in both methods. The presenter provider receives the model made by
 * providesTermsActivityModel.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsMVP;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicTermsActivityModule {

    @Provides
    public DynamicTermsMVP.Presenter provideTermsActivityPresenter(DynamicTermsMVP.Model model, Application application) {
        // Throws ClassCastException if the bound Application is not an IAGApplication.
        return new DynamicTermsPresenter(model, (IAGApplication) application);
    }

    @Provides
    public DynamicTermsMVP.Model providesTermsActivityModel(Application application) {
        // The model is given the application plus the loyalty system repository that the
        // application returns.
        return new DynamicTermsModel((IAGApplication) application, (((IAGApplication) application).getLoyaltySystemRepository()));
    }
}
