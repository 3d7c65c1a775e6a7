/*
 * Subclass of InjectionBase that adds no members, so all its behaviour is inherited.
 */
package au.com.ellemex.iag_loyalty_android;

import au.com.ellemex.iag_loyalty_android.NRMA.InjectionBase;

public class Injection extends InjectionBase {
}
