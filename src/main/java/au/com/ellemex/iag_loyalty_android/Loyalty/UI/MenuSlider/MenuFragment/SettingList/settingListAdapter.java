/*
 * Feeds settings rows to a ListView. setListContents replaces the rows and asks for a redraw,
 * isUserRewared adds or removes the safety rewards row in place, and getView binds each row's
 * label and icon into a recycled layout. The adapter keeps its own list, so later changes to the
 * list a caller passed in do not reach it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class settingListAdapter extends BaseAdapter{

   private LayoutInflater mInflater;
   /**
    * Owned by the adapter. Every row index used by getItem and getView refers to this list, so it
    * must not change between getCount and the matching getView calls without a redraw.
    */
   List<SettingListModel> listContents = new ArrayList<>();
   private static final int SAFETY_REWARDS_ITEM_POSITION = 2;
   private static final String SAFETY_REWARDS_ITEM = "SAFETY REWARDS";

   public settingListAdapter(Context context) {
      mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   /**
    * With true, inserts the safety rewards row at index 1 unless a row with that exact label
    * exists. With false, removes any row with that exact label. ArrayList needs at least one row
    * before the insert, or it throws IndexOutOfBoundsException.
    */
   public void isUserRewared(Boolean isRewarded){
      if(isRewarded){
         Boolean isContent = false;
         for (SettingListModel settingListModel: listContents) {
            // The label is dereferenced here, so a row with a null label throws
            // NullPointerException; the removal branch compares the other way round and tolerates
            // null labels.
            if(settingListModel.getSettingItemString().equals(SAFETY_REWARDS_ITEM )){
               isContent = true;
            }
         }
         if(!isContent){
            listContents.add(1, new SettingListModel(SAFETY_REWARDS_ITEM ,R.drawable.ic_keyboard_arrow_right_white_24dp));
         }
      } else {
         // Walks backwards so that removing a row shifts only the rows already checked, which lets
         // duplicates of the label all be removed in one pass.
         for (int i = listContents.size() - 1; i >= 0; i--) {
            if (SAFETY_REWARDS_ITEM.equals(listContents.get(i).getSettingItemString())) {
               listContents.remove(i);
            }
         }
      }
   }

   public void setListContents(List<SettingListModel> list){
      // Clearing and refilling the adapter's own list, rather than keeping the caller's reference,
      // leaves listContents as the only copy the adapter reads.
      listContents.clear();
      listContents.addAll(list);
      notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return listContents.size();
   }

   @Override
   public Object getItem(int position) {
      return listContents.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the ID, so IDs are not stable when rows are inserted or removed.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A null convertView means no recycled row is available, so the layout is inflated once and
      // its two views are cached in a ViewHolder stored as the view's tag.
      if (convertView == null) {
         holder = new ViewHolder();
         convertView = mInflater.inflate(R.layout.setting_slider_list_layout, parent, false);
         holder.settingListTextView = convertView.findViewById(R.id.settingListTextView);
         holder.settingLsitImageView =  convertView.findViewById(R.id.settingListImageView);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }

      // Runs for new and recycled rows alike, so the label and icon from an earlier position are
      // always overwritten.
      holder.settingListTextView.setText(listContents.get(position).getSettingItemString());
      holder.settingLsitImageView.setImageResource(listContents.get(position).getmImageDrawable());
      return convertView;
   }

   public static class ViewHolder {
      public TextView settingListTextView;
      public ImageView settingLsitImageView;
   }
}
