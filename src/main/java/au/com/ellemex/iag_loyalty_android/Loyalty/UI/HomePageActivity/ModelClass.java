/*
 * Implements the home page Model by forwarding each call unchanged to the RepositoryInterface
 * passed to the constructor, adding no logic of its own.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class ModelClass implements MVPInterface.Model {
    /**
     * Not final and not null-checked, so a null repository only fails with a NullPointerException
     * on the first method call.
     */
    RepositoryInterface connectedRepo;

    public ModelClass(RepositoryInterface repo){
        connectedRepo = repo;
    }

    @Override
    public Observable<Object> getTaskList() {
        // Returns the repository's Observable as is, so its threading and error behaviour are
        // whatever the repository sets up.
        return connectedRepo.returnAvailableTaskListFromServer();
    }
    @Override
    public UserDetails ProvideUserDetails() {
        // A synchronous call that returns whatever the repository holds at the moment of the call.
        return connectedRepo.provideUserDetails();
    }
    @Override
    public Observable<ResponseBody> sendRewardInforToServer(RewardData rewardData) {
        return connectedRepo.sendRewardData(rewardData);
    }
    @Override
    public Observable<RewardData> getBankAccountInfo() {
        return connectedRepo.getBankAccountInfoFromRepo();
    }

    @Override
    public Observable<ResponseBody> sendTaskRating(RatingModel ratingModel) {
        return connectedRepo.sendTaskRating(ratingModel);
    }
}
