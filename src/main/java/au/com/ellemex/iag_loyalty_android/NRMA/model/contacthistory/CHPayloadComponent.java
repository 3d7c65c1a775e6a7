package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

/**
 * Base class for items of interest that are posted to CH as part of a payload identifying
 * certain actions/transactions/dispositions of a session.
 */
public class CHPayloadComponent {
}
