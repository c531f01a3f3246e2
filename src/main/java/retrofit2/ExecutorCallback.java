package retrofit2;

/**
 * The callback an ExecutorCallbackCall hands its delegate: it moves each outcome onto the call's
 * callback executor before the caller's callback hears of it (responses through DeliverResponseRunnable, which
 * also turns a response to a cancelled call into a failure).
 */
class ExecutorCallback<T> implements Callback<T>
{
    final ExecutorCallAdapterFactory.ExecutorCallbackCall<T> executorCall;
    final Callback<T> callback;

    ExecutorCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call, Callback<T> callback)
    {
        this.executorCall = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        executorCall.callbackExecutor.execute(new DeliverResponseRunnable(this, response));
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t)
    {
        executorCall.callbackExecutor.execute(() -> callback.onFailure(executorCall, t));
    }
}
