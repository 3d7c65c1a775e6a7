/*
 * Builds the slider menu's settings rows, each a label paired with the same right-arrow drawable,
 * and keeps the safety rewards row in step with a reward flag. The constructor fills five rows in
 * a fixed order, getItemIndex looks a row up by label, and listContainsReward inserts or drops the
 * rewards row at index 1.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList

import au.com.ellemex.iag_loyalty_android.R

import java.util.ArrayList

class SliderMenuItems internal constructor() {
    val PERSONAL_DETAILS_ITEM = "PERSONAL DETAILS"
    val SAFETY_REWARDS_ITEM = "SAFETY REWARDS"
    val NOTIFICATIONS_ITEM = "NOTIFICATIONS"
    val LOGIN_SETTINGS_ITEM = "LOGIN SETTINGS"
    val CONTACT_US_ITEM = "CONTACT US"

    /**
     * These are one-based, so subtracting 1 gives list index 1 for the rewards row, right after
     * personal details.
     */
    private val PERSONAL_DETAILS_ITEM_INDEX = 1
    private val SAFETY_REWARDS_ITEM_INDEX = 2
    private val NOTIFICATIONS_ITEM_INDEX = 3
    private val LOGIN_SETTINGS_ITEM_INDEX = 4
    private val CONTACT_US_ITEM_INDEX = 5

    private var usersAreRewarded: Boolean = true

    var listContents: MutableList<SettingListModel>? = null

    init {

        listContents = ArrayList()

        listContents?.add(SettingListModel(PERSONAL_DETAILS_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))
        listContents?.add(SettingListModel(SAFETY_REWARDS_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))
        listContents?.add(SettingListModel(NOTIFICATIONS_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))
        listContents?.add(SettingListModel(LOGIN_SETTINGS_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))
        listContents?.add(SettingListModel(CONTACT_US_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))

    }

    fun getItemIndex(item: String): Int? {
        // The loop never stops early, so duplicate labels return the last match, and an unknown
        // label gives -1.
        var index: Int? = -1 // If item is not in the list -1 is return, otherwise the item index is returned

        for (i in 0 until listContents!!.size) {
            if (listContents!![i].settingItemString == item) {
                index = i
            }
        }
        return index
    }

    fun listContainsReward(state: Boolean) {
        usersAreRewarded = state

        if (usersAreRewarded) {
            var rewardAddedToTheItem = false

            // Every row is checked, so repeated calls with true never add a second rewards row.
            for (model in listContents!!) {
                if (model.settingItemString == SAFETY_REWARDS_ITEM) {
                    rewardAddedToTheItem = true
                }
            }

            if (!rewardAddedToTheItem) { // Only add items if the item is not on the list
                listContents?.add(SAFETY_REWARDS_ITEM_INDEX - 1,
                        SettingListModel(SAFETY_REWARDS_ITEM, R.drawable.ic_keyboard_arrow_right_white_24dp))
            }
        } else { // The item has to be removed from the list if it is there
            val contents = listContents
            // Removal happens only when the rewards row is at index 1; getOrNull yields null on a
            // list shorter than two rows, leaving it unchanged.
            if (contents != null && contents.getOrNull(SAFETY_REWARDS_ITEM_INDEX - 1)?.settingItemString == SAFETY_REWARDS_ITEM) {
                contents.removeAt(SAFETY_REWARDS_ITEM_INDEX - 1)
            }
        }
    }
}
