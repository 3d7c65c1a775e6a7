/*
 * Builds a ConstraintLayout that inflates warning_component_layout into itself and exposes that
 * layout's text view, so callers can set the warning text.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.WarningComponent

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.widget.TextView

import au.com.ellemex.iag_loyalty_android.R

class WarningComponent : ConstraintLayout{

    /**
     * Stays null if the inflated layout has no view with the looked-up id.
     */
    var warningText : TextView? = null

    constructor(context: Context?) : super(context)
    {
        initialize()
    }


    private fun initialize()
    {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated views to the component, which lets
        // findViewById below find them.
        inflater.inflate(R.layout.warning_component_layout,this)


        warningText = findViewById(R.id.warning_component_layout_warning_textview)

    }
}
