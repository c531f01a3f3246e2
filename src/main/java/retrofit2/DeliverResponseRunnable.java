/*
 * Runs on the call's callback executor to hand one delegate response to the caller's callback,
 * checking cancellation at delivery time so a call cancelled meanwhile reaches the callback as a
 * failure.
 */
package retrofit2;

import java.io.IOException;

class DeliverResponseRunnable implements Runnable
{
    final ExecutorCallback executorCallback;
    final Response response;

    DeliverResponseRunnable(ExecutorCallback executorCallback, Response response)
    {
        this.executorCallback = executorCallback;
        this.response = response;
    }

    @Override
    public void run()
    {
        // a canceled call is delivered to the callback as a failure
        if (executorCallback.executorCall.delegate.isCanceled())
        {
            // The callback is given the ExecutorCallbackCall, not the delegate, as the call that
            // failed.
            executorCallback.callback.onFailure(executorCallback.executorCall, new IOException("Canceled"));
        }
        else
        {
            executorCallback.callback.onResponse(executorCallback.executorCall, response);
        }
    }
}
