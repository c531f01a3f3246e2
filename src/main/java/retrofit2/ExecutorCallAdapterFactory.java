/*
 * Adapts service methods whose return type is Call by wrapping each Call in an
 * ExecutorCallbackCall that holds the factory's callback executor. The wrapper forwards every
 * method to the wrapped call except enqueue, which passes the callback through ExecutorCallback
 * first. clone keeps the same executor, so copies behave the same way.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;

final class ExecutorCallAdapterFactory extends CallAdapter.Factory
{
    final Executor callbackExecutor;

    ExecutorCallAdapterFactory(Executor executor)
    {
        this.callbackExecutor = executor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit)
    {
        // Any return type whose raw type is not Call is left to other factories.
        if (CallAdapter.Factory.getRawType(returnType) != Call.class)
        {
            return null;
        }
        // The type argument of the Call return type, e.g. User for Call<User>, reported through
        // responseType so a converter for it can be chosen.
        final Type responseType = Utils.getCallResponseType(returnType);
        return new CallAdapter<Object, Call<?>>()
        {
            @Override
            public Type responseType()
            {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call)
            {
                return new ExecutorCallbackCall<>(ExecutorCallAdapterFactory.this.callbackExecutor, call);
            }
        };
    }

    static final class ExecutorCallbackCall<T> implements Call<T>
    {
        final Executor callbackExecutor;
        final Call<T> delegate;

        ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate)
        {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback)
        {
            // A null callback fails here, before anything is enqueued on the delegate.
            Utils.checkNotNull(callback, "callback == null");
            // The callback is wrapped, so replies pass through ExecutorCallback rather than reaching the
            // callback directly.
            delegate.enqueue(new ExecutorCallback(this, callback));
        }

        @Override
        public void cancel()
        {
            delegate.cancel();
        }

        @Override
        public Response<T> execute() throws IOException
        {
            // Synchronous execution goes straight to the delegate and never uses the callback
            // executor.
            return delegate.execute();
        }

        @Override
        public Request request()
        {
            return delegate.request();
        }

        @Override
        public boolean isCanceled()
        {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone()
        {
            // Clones the delegate and rewraps it with the same executor, so the copy still routes
            // callbacks the same way.
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public boolean isExecuted()
        {
            return delegate.isExecuted();
        }
    }
}
