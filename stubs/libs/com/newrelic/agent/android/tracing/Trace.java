// Stand-in for the New Relic agent's Trace (not served here): only used as a field type.
package com.newrelic.agent.android.tracing;

/**
 * An agent trace; the app only declares a field of this type.
 */
public class Trace {
}
