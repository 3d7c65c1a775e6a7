/*
 * Holds one settings-menu row: the label text the adapter puts in its TextView and the drawable
 * resource ID it sets on the ImageView, both mutable through setters and readable by classes in
 * the same package.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList;

public class SettingListModel {
   String settingItemString;
   int mImageDrawable;

   public SettingListModel(String settingItemString, int mImageDrawable) {
      this.settingItemString = settingItemString;
      this.mImageDrawable = mImageDrawable;
   }

   public String getSettingItemString() {
      return settingItemString;
   }

   public void setSettingItemString(String settingItemString) {
      this.settingItemString = settingItemString;
   }

   public int getmImageDrawable() {
      return mImageDrawable;
   }

   public void setmImageDrawable(int mImageDrawable) {
      this.mImageDrawable = mImageDrawable;
   }
}
