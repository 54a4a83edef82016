/*
 * Stand-in for the Cloudmersive image-conversion client library (not served on Maven Central):
 * the API key the conversion requires.
 */
package com.cloudmersive.client.invoker.auth;

public class ApiKeyAuth {

    private String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
