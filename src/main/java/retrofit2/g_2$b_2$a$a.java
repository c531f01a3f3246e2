package retrofit2;

import java.io.IOException;

class g_2$b_2$a$a implements Runnable
{
    final g_2$b_2$a this$1;
    final Response val$a;

    g_2$b_2$a$a(g_2$b_2$a executorCallback, Response response)
    {
        this.this$1 = executorCallback;
        this.val$a = response;
    }

    /**
     * Cancellation is checked when this runs, not when the response arrived, so a late cancel
     * still counts.
     */
    @Override
    public void run()
    {
        // a canceled call is delivered to the callback as a failure
        if (this$1.this$0.delegate.isCanceled())
        {
            this$1.val$a.onFailure(this$1.this$0, new IOException("Canceled"));
        }
        else
        {
            this$1.val$a.onResponse(this$1.this$0, val$a);
        }
    }
}
