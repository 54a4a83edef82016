/*
 * Stand-in for the Cloudmersive image-conversion client library (not served on Maven Central):
 * the shared default client.
 */
package com.cloudmersive.client.invoker;

public class Configuration {

    private static final ApiClient PADRAO = new ApiClient();

    public static ApiClient getDefaultApiClient() {
        return PADRAO;
    }
}
