// Stand-in for the New Relic agent's TraceFieldInterface (not served here): implemented by
// IAGAppFragment without any method, so it declares none.
package com.newrelic.agent.android.api.v2;

/**
 * Marks a class that carries an agent trace field.
 */
public interface TraceFieldInterface {
}
