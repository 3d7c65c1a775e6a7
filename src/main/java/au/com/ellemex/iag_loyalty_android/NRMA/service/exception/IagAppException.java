package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

/**
 * Top level Exception for all App Exceptions
 */
@SuppressWarnings("serial")
public abstract class IagAppException extends Exception {

	/**
	 * The message goes to Exception; users are shown error() and errorDescription() instead.
	 */
	public IagAppException(String msg) {
		super(msg);
	}

	/**
	 * error title to show to the user
	 */
	public abstract String error();

	/**
	 * error description to show to the user
	 */
	public abstract String errorDescription();

}
