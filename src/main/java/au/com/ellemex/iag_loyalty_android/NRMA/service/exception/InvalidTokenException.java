/*
 * Failure for a rejected token, carrying one fixed text as both message and title, plus the
 * generic user-facing description.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

@SuppressWarnings("serial")
public class InvalidTokenException extends InvalidUserException {

	public InvalidTokenException() {
		super("Invalid Token Exception");
	}

	@Override
	public String error() {
		return "Invalid Token Exception";
	}

	@Override
	public String errorDescription() {
		return "error to show to the user";
	}

}
