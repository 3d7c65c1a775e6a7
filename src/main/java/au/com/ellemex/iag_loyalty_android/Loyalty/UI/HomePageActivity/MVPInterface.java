/*
 * Declares the three roles of a model-view-presenter split for the home page: a View the presenter
 * drives, a Presenter the view forwards user actions to, and a Model that supplies data. The
 * presenter receives its view through setConnectedView and a FragmentManager through
 * setFragmentManager. Most Model methods return RxJava Observables, so their results arrive
 * through subscription rather than as return values.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListInterface;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface MVPInterface {
    interface View {
        void setWelcomeName(String name);

        /**
         * Takes the fragment's Class and returns Object, so the caller must cast the result to the
         * type it asked for.
         */
        Object ProvideMenuFragment(Class currentSelectedMenuFragment);

        ToolTipsFragment ProvideToolTipFragment();
        void CancelSwipRefresh();
        void changeMenuSliderItems(boolean state);
        void changeNoConnectionMessageState(boolean state,String mainText);
        void showServiceErrorMessage(String message);

        /**
         * Seven flag setters, one for each menu fragment, let the presenter record which fragments
         * the view has already provided.
         */
        void setIsMenuFragmentProvided(boolean state);
        void setIsDetailsFragmentProvided(boolean state);
        void setIsCPasswordFragmentProvided(boolean state);
        void setIsPaymentSettingFragmentProvided(boolean state);
        void setIsNotificationFragmentProvided(boolean state);
        void setIsLoginMethodFragmentProvided(boolean state);
        void setIsContactUsFragmentProvided(boolean state);

    }
    interface Presenter{
        void setConnectedView(View view);
        void setFragmentManager(FragmentManager fragmentManager);
        void getUsersDetails(String actionValue);
        void updateProgressBar(int updateValue, int taskCount, int taskCountTotal, boolean updateSteps);
        void sendPaymentInfoToServer(RewardData rewardData);
        void getDataButtonClicked();
        void getBankAccountInfo();

        void setTaskListAdapter(TaskListInterface taskListInterface);

        void setTaskList(List<TaskListModel> taskListModel);

        /**
         * Fragments are identified by their Class rather than by an instance.
         */
        void LoadFragmentInMenu(Class TaskAction);
        void HideFragmentInMenu(Class TaskAction);
        void SliderMenuCancelButtonPressed(Bundle args);

        /**
         * Lets callers ask whether there are tasks without reaching the list itself.
         */
        boolean isTaskListEmpty();

        void LoadDissmissibleTipTool();
        void DissmissTipToll();
        void sendRatingForTaskToServer(int position, String string, int ratingvalue);

    }
    interface Model{
        /**
         * Emits plain Object, so subscribers must cast each item to whatever shape the task list
         * takes.
         */
        Observable<Object> getTaskList();
        /**
         * Unlike the other Model methods, this one returns its result directly instead of through
         * an Observable.
         */
        UserDetails ProvideUserDetails();
        Observable<ResponseBody> sendRewardInforToServer(RewardData rewardData);

        Observable<RewardData> getBankAccountInfo();
        Observable<ResponseBody> sendTaskRating(RatingModel ratingModel);
    }
}
