package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

/**
 * Position 0 is the placeholder. It marks spinner 0 invalid, clears stateString and greys the
 * text. Any other position stores that item as the state.
 */
class PaymentInfoActivity$2 implements AdapterView.OnItemSelectedListener {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$2(PaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        TextView view1 = (TextView) view;

        if (position != 0) {
            activity.spinnersStatus.set(0, true);
            activity.stateString = (String) parent.getItemAtPosition(position);

            // Set the color on a spinner here by parent.getChildAt(0)
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            ((TextView) parent.getChildAt(0)).setTextSize(14f);


        } else if (position == 0) {

            activity.spinnersStatus.set(0, false);
            activity.stateString = "";
            ((TextView) parent.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.black_40_opacity));
            ((TextView) parent.getChildAt(0)).setTextSize(14f);
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
