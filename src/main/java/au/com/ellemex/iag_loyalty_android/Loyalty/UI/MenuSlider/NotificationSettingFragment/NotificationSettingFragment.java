/*
 * Shows the notification settings screen with one switch for task status push notifications,
 * sending analytics when the screen opens, when the switch flips and when Done is pressed. The
 * switch starts from the application's stored setting, and its listener updates taskStatusState,
 * which Done then reports. Done and Cancel each pass a Bundle tagged with Source 3 and an Action
 * string to the hosting activity through returnBundleOfInfo. onAttach must set parentActivity and
 * onCreate must run injection before either button is pressed.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@SuppressLint("ValidFragment")
public class NotificationSettingFragment extends BaseFragment {

   /**
    * Filled in onCreate by injection. Only the Cancel handler uses it; Done builds its own Bundle.
    */
   @Inject Bundle bundle;

   ImageButton notificationSettingCancelBtn;
   Button notificationSettingDoneBtn;
   Switch taskStatusSwitch;
   Boolean taskStatusState;
   TextView pushTitle;
   /**
    * Set in onAttach from the host activity; both button handlers call it.
    */
   returnBundleOfInfo parentActivity;
   Application application;

   public NotificationSettingFragment() {
   }

   /**
    * Lets the creator supply the Application; the no-argument constructor leaves it null and
    * onCreate then takes it from the activity.
    */
   public NotificationSettingFragment(Application application ) {
      this.application = application;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When the system re-creates the fragment it uses the no-argument constructor, so this
      // fallback keeps the later casts to IAGApplication working.
      if (application == null) {
         application = getActivity().getApplication();
      }
      ((IAGApplication)application).getNotificationSettingFragmentComponents().Inject(this);

   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      Map<String, Object> data = new HashMap<String, Object>();
      data.put("au.com.iaglimited.mobile.safetyhub.nrma", "Notifications setting menu entered");
      data.put("au.com.iaglimited.mobile.safetyhub.pageName", "Notifications");
      data.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
      data.put("appdata.pageName", "Notifications");
      data.put("appdata.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
      data.put("appdata.authState", "authenticated");
      Analytics.trackState("Notifications", data);

      View view = inflater.inflate(R.layout.notification_setting_slider_layout, container, false);

      taskStatusSwitch = view.findViewById(R.id.NotificationSettingTaskStatusSwitch);

      notificationSettingDoneBtn = view.findViewById(R.id.NotificationSettingDoneBtn);
      notificationSettingCancelBtn = view.findViewById(R.id.NotificationSettingCancelBtn);

      taskStatusState = ((IAGApplication)application).TaskStatusNotification();

      // Applied before the change listener below is attached, so showing the stored state sends no
      // analytics event and opens no dialog.
      taskStatusSwitch.setChecked(taskStatusState);

      pushTitle = view.findViewById(R.id.NotificationSettingTitleTextView);
      String pushHubText = getActivity().getResources().getString(R.string.slider_menu_notification_setting_title);
      SpannableString pushHubSpannable = new SpannableString(pushHubText);
      // Colours the whole title.
      pushHubSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, pushHubText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Bolds from character index 5 to the end; a title shorter than five characters makes
      // setSpan throw IndexOutOfBoundsException.
      pushHubSpannable.setSpan(new StyleSpan(Typeface.BOLD), 5, pushHubText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      pushTitle.setText(pushHubSpannable, TextView.BufferType.SPANNABLE);

      notificationSettingDoneBtn.setOnClickListener((v)->{

         Map<String, Object> data2 = new HashMap<String, Object>();
         data2.put("au.com.iaglimited.mobile.safetyhub.nrma", "Toggle Push Notifications");
         data2.put("au.com.iaglimited.mobile.safetyhub.event", "Notification Setting");
         data2.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
         data2.put("appdata.pageName", "Notification Setting");
         data2.put("appdata.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
         data2.put("appdata.authState", "authenticated");

         data2.put("appdata.event", "toggleSettings");
         // Reflects the last switch position, or the stored setting if the switch was never
         // touched.
         if (taskStatusState) {
            data2.put("appdata.toggleSetting", "Enabled Safety hub push notification");
         } else {
            data2.put("appdata.toggleSetting", "Disabled Safety hub push notification");
         }

         Analytics.trackState("appdata.toggleSetting", data2);

         // A new local Bundle that hides the injected field, so the save message carries only
         // these three keys.
         Bundle bundle = new Bundle();
         bundle.putInt("Source", 3);
         bundle.putString("Action", "SaveData");
         bundle.putBoolean("taskStatusNSetting", taskStatusState);

         // The dialog is shown before the activity receives the bundle; if the activity replaces
         // this fragment, the dialog stays on screen because it belongs to the activity.
         showDialog("Good to go", "Your Push Notifications status has been saved.");

         parentActivity.returnBundleOfInfo(bundle);

      });

      notificationSettingCancelBtn.setOnClickListener((v)->{
         // Writes into the injected Bundle, so any keys it already holds are passed along with
         // Source and Action.
         bundle.putInt("Source", 3);
         bundle.putString("Action", "GoBack");
         parentActivity.returnBundleOfInfo(bundle);
      });

      taskStatusSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
         // Kept in the field so the Done handler saves the latest choice.
         taskStatusState = isChecked;

         Map<String, Object> dataToggle = new HashMap<String, Object>();
         dataToggle.put("au.com.iaglimited.mobile.safetyhub.nrma", "Notification switch toggled");
         dataToggle.put("au.com.iaglimited.mobile.safetyhub.eventType", "event.toggleSettings");
         dataToggle.put("appdata.eventType", "event.toggleSettings");
         dataToggle.put("appdata.eventDescription", "Notification switch toggled");

         String crodsPrimary = "";

         // If the lookup throws NullPointerException, the ID keeps its initial value and the event
         // is still sent.
         try {
            crodsPrimary = ((IAGApplication) application).getUserCRODS();
         } catch (NullPointerException e) {
            e.getMessage();
         }

         dataToggle.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", crodsPrimary);
         dataToggle.put("appdata.primaryCRODSId", crodsPrimary);
         dataToggle.put("appdata.toggleSetting", isChecked ? "Enabled: Push Notifications" : "Disabled: Push Notifications");
         Analytics.trackAction("event.toggleSettings", dataToggle);

         if (isChecked) {
            showDialog("Great", "Push Notifications have been switched on.");
         } else {
            showDialog("Got it", "Push Notifications have been switched off.");
         }

      });

      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      try {
         // getActivity() is already attached at this point in the lifecycle; a host that does not
         // implement returnBundleOfInfo fails here rather than at the first button press.
         parentActivity = (returnBundleOfInfo) getActivity();
      }catch (ClassCastException e){
         throw new ClassCastException(context.toString()
               + " must implement returnPersonalDetailsInterface");
      }
   }

   private void showDialog(String title, String message) {
      final AlertDialog dialog1 = new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
            .create();
      // Not cancelable, so back and outside taps do nothing and only the OK button dismisses it.
      dialog1.setCancelable(false);
      dialog1.show();
   }

}
