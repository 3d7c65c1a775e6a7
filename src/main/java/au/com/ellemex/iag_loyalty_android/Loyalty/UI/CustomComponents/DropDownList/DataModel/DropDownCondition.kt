/*
 * Pairs a string value with a Message; every field is mutable.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DataModel

data class DropDownCondition(
        var value : String,
        var message: Message
)
