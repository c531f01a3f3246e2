/*
 * Contract for one HTTP request that can be run synchronously with execute or asynchronously with
 * enqueue, cancelled, inspected, or cloned.
 */
package retrofit2;

import java.io.IOException;

import okhttp3.Request;

public interface Call<T> extends Cloneable {
    void enqueue(Callback<T> callback);

    void cancel();

    Call<T> clone();

    Response<T> execute() throws IOException;

    boolean isCanceled();

    boolean isExecuted();

    Request request();
}
