package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Tip shown over the task list on the first launch. Its dismiss button asks the host to remove it.
 */
public class ToolTipsFragment extends BaseFragment {

    Button dismissButton;
    dissmissButtonSelected parentActivity;

    public ToolTipsFragment() {
    }

    // The application is not needed here; this matches the home page module's provider.
    public ToolTipsFragment(Application application) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tool_tips_fragment_layout, container, false);

        dismissButton = (Button) v.findViewById(R.id.tool_tip_dismiss_button);
        dismissButton.setOnClickListener(view -> parentActivity.dissmissButtonSelected());

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            parentActivity = (dissmissButtonSelected) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement dissmissButtonSelected");
        }
    }

    /**
     * Implemented by the host, which removes this fragment.
     */
    public interface dissmissButtonSelected {
        void dissmissButtonSelected();
    }
}
