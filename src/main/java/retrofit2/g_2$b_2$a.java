package retrofit2;

/**
 * The callback an ExecutorCallbackCall hands its delegate: it moves each outcome onto the call's
 * callback executor before the caller's callback hears of it (responses through g_2$b_2$a$a, which
 * also turns a response to a cancelled call into a failure).
 */
class g_2$b_2$a<T> implements Callback<T>
{
    final ExecutorCallAdapterFactory.ExecutorCallbackCall<T> this$0;
    final Callback<T> val$a;

    g_2$b_2$a(ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call, Callback<T> callback)
    {
        this.this$0 = call;
        this.val$a = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        this$0.callbackExecutor.execute(new g_2$b_2$a$a(this, response));
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t)
    {
        this$0.callbackExecutor.execute(() -> val$a.onFailure(this$0, t));
    }
}
