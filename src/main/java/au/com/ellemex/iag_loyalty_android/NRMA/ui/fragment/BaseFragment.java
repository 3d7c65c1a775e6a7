/*
 * Adds nothing to IAGAppFragment; subclasses inherit its lifecycle reporting.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment;

public class BaseFragment extends IAGAppFragment {
}
