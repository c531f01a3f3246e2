package retrofit2;

/** Stand-in for Retrofit (the project vendors part of retrofit2; these classes are missing from that copy): receives the outcome of an asynchronous Call. */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
