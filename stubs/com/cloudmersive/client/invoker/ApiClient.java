/*
 * Stand-in for the Cloudmersive image-conversion client library (not served on Maven Central):
 * the client settings, the "Apikey" authentication and the timeouts (ms) that bound a conversion.
 */
package com.cloudmersive.client.invoker;

import com.cloudmersive.client.invoker.auth.ApiKeyAuth;

public class ApiClient {

    private final ApiKeyAuth apikey = new ApiKeyAuth();
    private int connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;

    public ApiKeyAuth getAuthentication(String name) {
        return "Apikey".equals(name) ? apikey : null;
    }

    public ApiClient setConnectTimeout(int ms) {
        connectTimeout = ms;
        return this;
    }

    public ApiClient setReadTimeout(int ms) {
        readTimeout = ms;
        return this;
    }

    public ApiClient setWriteTimeout(int ms) {
        writeTimeout = ms;
        return this;
    }

    /** the longest a conversion may take: the three timeouts together */
    public long getTempoMaximo() {
        return (long) connectTimeout + readTimeout + writeTimeout;
    }
}
