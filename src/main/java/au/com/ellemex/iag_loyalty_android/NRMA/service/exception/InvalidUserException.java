/*
 * Checked app failure for a rejected user, extended by the token and user-details variants, which
 * pass their own message through the String constructor.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

@SuppressWarnings("serial")
public class InvalidUserException extends IagAppException {

	public InvalidUserException() {
		super("Invalid User Exception");
	}

	public InvalidUserException(String message) {
		super(message);
	}

	@Override
	public String error() {
		return "Invalid User Exception";
	}

	@Override
	public String errorDescription() {
		return "error to show to the user";
	}

}
