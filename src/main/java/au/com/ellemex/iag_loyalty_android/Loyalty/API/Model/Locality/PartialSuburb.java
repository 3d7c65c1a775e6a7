/*
 * Wraps a partial locality string that getSuburbInfo in taskServiceClients sends as its POST body.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality;

public class PartialSuburb {
    String localityInput;

    public PartialSuburb(String localityInput) {
        this.localityInput = localityInput;
    }

    public String getLocalityInput() {
        return localityInput;
    }

    public void setLocalityInput(String localityInput) {
        this.localityInput = localityInput;
    }
}
