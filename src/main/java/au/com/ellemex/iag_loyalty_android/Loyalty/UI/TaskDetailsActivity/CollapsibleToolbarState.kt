/*
 * Names the three states a collapsing toolbar can report.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity

enum class CollapsibleToolbarState {
    EXPANDED, COLLAPSED, IDLE
}
