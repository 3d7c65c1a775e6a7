// Stand-in for the New Relic agent's AsyncTaskInstrumentation (not served here): runs the task
// exactly as AsyncTask.execute would.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

/**
 * Starts AsyncTasks on behalf of the app.
 */
public class AsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
