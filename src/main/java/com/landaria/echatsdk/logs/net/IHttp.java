package com.landaria.echatsdk.logs.net;

import java.util.HashMap;

/**
 * Blocking HTTP calls of the log uploader; every outcome comes back as a Result.
 */
public interface IHttp {

    /**
     * GET with the params as query parameters.
     */
    <T> Result<T> get(String url, HashMap<String, String> params, ResponseHandler<T> handle);

    /**
     * Multipart POST: File values as file parts, the rest as text fields.
     */
    <T> Result<T> post(String url, HashMap<String, Object> params, ResponseHandler<T> handle);
}
