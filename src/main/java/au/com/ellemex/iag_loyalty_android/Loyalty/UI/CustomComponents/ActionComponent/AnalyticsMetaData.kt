/*
 * Holds a mutable pair of strings, value and key, with an isDummy flag.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent

data class AnalyticsMetaData(
        var value : String,
        var key : String,
        var isDummy: Boolean
)
