/*
 * Failure for rejected user details, carrying one fixed text as both message and title, plus the
 * generic description shared by the user failures.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

@SuppressWarnings("serial")
public class InvalidUserDetailsException extends InvalidUserException {

	public InvalidUserDetailsException() {
		super("Invalid User Details Exception");
	}

	@Override
	public String error() {
		return "Invalid User Details Exception";
	}

	@Override
	public String errorDescription() {
		return "error to show to the user";
	}

}
