/*
 * Shows the settings slider: a list of menu items, a styled title, and links for the licence,
 * terms, log out and dismiss. Each view build also sends an Adobe analytics state. onAttach casts
 * the hosting activity to three callback interfaces, onCreate injects the list adapter and bundle,
 * and onCreateView then uses both to wire the views. List taps, the terms link and log out go to
 * the activity as callback calls. Dismiss and detach both overwrite Source and Action in the same
 * injected bundle and pass it to returnBundleOfInfo.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.EULA.EULA_Activity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.SettingListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.settingListAdapter;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Silences the lint warning about fragments with a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class MenuFragment extends BaseFragment {
    /**
     * Supplies assets, the user CRODS id, the menu items and the injection component. It is cast
     * to IAGApplication wherever those are read.
     */
    protected Application application;

    private AssetManager am;
    private Typeface GraphikAppFont;


    private ListView settingListView;
    private TextView eulaTextView;
    private ImageButton dismissBtn;
    private Button logOutButton;
    private TextView termsTextView;

    /**
     * This field and the two below all hold the same hosting activity, cast to a different
     * interface in onAttach.
     */
    menuItemClickedListener callingParent;
    ActionButtonsClickedListener activityParent;
    BaseFragment.returnBundleOfInfo parentActivity;

    private TextView menuTitle;

    /**
     * The same instance is set on the ListView and refilled with the application's menu items on
     * each view build.
     */
    @Inject
    protected settingListAdapter listAdapter;

    /**
     * Shared by the dismiss button and onDetach. Each overwrites the Source and Action keys before
     * handing the bundle on.
     */
    @Inject
    Bundle bundle;

    // Parameter: application; Application that holds related information to the application.
    public MenuFragment(Application application){
        this.application = application;
    }

    // Used by the system when it recreates the fragment; application is taken from the activity.
    public MenuFragment(){
    }

    // On create, application.inject(this);
    // Should initialise the output / command bundle.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by the time onCreate runs, so getActivity() is available here.
        if (this.application == null) {
            this.application = getActivity().getApplication();
        }
        ((IAGApplication) this.application).getMenuFragmentInjections().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The typeface is loaded from assets again on every view build, and that asset file name
        // must exist in the app's assets.
        am = application.getAssets();
        GraphikAppFont = Typeface.createFromAsset(am, "graphikappsemibold.ttf");

        // Adobe tag event.
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The same CRODS id is sent under two key prefixes, together with the page name
        // "Settings".
        data.put("au.com.iaglimited.mobile.safetyhub.nrma", "Setting menu entered");
        data.put("au.com.iaglimited.mobile.safetyhub.pageName", "Settings");
        data.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication)application).getUserCRODS());
        data.put("appdata.pageName", "Settings");
        data.put("appdata.primaryCRODSId", ((IAGApplication)application).getUserCRODS());
        data.put("appdata.authState", "authenticated");
        Analytics.trackState("Settings", data);

        //  Here we create the view, making sure to pass in the inflater and root group

        View v = inflater.inflate(R.layout.setting_slider_layout, container, false);

        // Find the Views
        ConstraintLayout settingListViewRoot = (ConstraintLayout) v.findViewById(R.id.rootLayout);
        settingListView = (ListView) v.findViewById(R.id.settingListView);

        //Setting the title.
        menuTitle = (TextView) settingListViewRoot.findViewById(R.id.SliderMenuListTitle);
        menuTitle.setTypeface(GraphikAppFont);
        // This single-argument setTextSize takes sp units, so the title is 40 sp.
        menuTitle.setTextSize(40);
        menuTitle.setTextColor(this.getResources().getColor(R.color.navy_blue_background));

        settingListView.setAdapter(listAdapter);
        // Fills the adapter after it is attached to the list, using the current contents held by
        // the application.
        listAdapter.setListContents(((IAGApplication)application).getSliderMenuItems().getListContents());
        eulaTextView = (TextView) v.findViewById(R.id.menu_slider_eula_textview);
        eulaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivity(new Intent(getActivity(), EULA_Activity.class));
            }
        });


        dismissBtn = (ImageButton) v.findViewById(R.id.SliderMenuDismissButton);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("Source",0); //0 for Menu Screen.
                bundle.putString("Action", "DismissSlider");
                // Fails if onAttach never stored the activity; onAttach throws when the activity
                // does not implement the interface.
                parentActivity.returnBundleOfInfo(bundle);
            }
        });



        settingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Assumes every adapter item is a SettingListModel, and passes the item's string
                // and its list position to the activity.
                SettingListModel temp = (SettingListModel) listAdapter.getItem(position);
                String settingItemString = temp.getSettingItemString();

                callingParent.itemInSettingMenuSelected(settingItemString, position);
            }
        });

        termsTextView = (TextView) v.findViewById(R.id.TermsAndConditionTextView);
        termsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string and number are passed: "TermsPressed" with 1 here, and
                // "LogOutPressed" with 0 below. The activity decides what each one does.
                activityParent.ActionButtonsSelected("TermsPressed", 1);
            }
        });

        logOutButton = (Button) v.findViewById(R.id.LogOutButton);
        logOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityParent.ActionButtonsSelected("LogOutPressed", 0);

            }
        });

        return v;

    }


    //On attach, communicate with respective parents.
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The casts run in order, so the first interface the activity lacks triggers the rethrown
        // exception.
        try{
            this.callingParent =
                    (menuItemClickedListener) getActivity();
            this.parentActivity =
                    (returnBundleOfInfo) getActivity();
            this.activityParent =
                    (ActionButtonsClickedListener) getActivity();
        }catch(ClassCastException exception){
            throw new ClassCastException(context.toString() + " must implement menuClickedListener / returnBundleOfInfo / ActionButtonsClickedListener");
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();

        // Fires on every detach, whatever the reason, so the activity gets "CallActivity" even
        // right after a "DismissSlider" bundle.
        bundle.putInt("Source", 0); // 0 is menu fragment.
        bundle.putString("Action", "CallActivity");
        parentActivity.returnBundleOfInfo(bundle);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * Implemented by the hosting activity to receive the tapped item's setting string and its list
     * position.
     */
    public interface menuItemClickedListener {
        void itemInSettingMenuSelected(
                String setting,
                int position
        );
    }

    /**
     * Implemented by the hosting activity to receive an action string and an int from the terms
     * and log-out buttons.
     */
    public interface ActionButtonsClickedListener{
        void ActionButtonsSelected(
                String action,
                int value
        );
    }
}
