package weldevel.services;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP part of the shop's REST services: JSON requests carrying the bearer token of the client
 * (token() and baseUri() come from the subclass). The reply text is returned whatever its status,
 * since Magento's error replies carry "message"; null when no reply came.
 */
public abstract class MagentoHttpComponent {

	/** One connection pool for every client; trust store and proxy from the JVM's settings. */
	protected static final CloseableHttpClient HTTP = HttpClients.custom().useSystemProperties()
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(30000).setSocketTimeout(60000).build())
			.build();

	/**
	 * The pool is shared and is not closed here.
	 */
	protected final CloseableHttpClient http;

	public MagentoHttpComponent(CloseableHttpClient http) {
		this.http = http;
	}

	public abstract String token();

	public abstract String baseUri();

	public String getSecured(String url) {
		return executa(new HttpGet(url), null);
	}

	public String postSecure(String url, String body) {
		return executa(new HttpPost(url), body);
	}

	public String putSecure(String url, String body) {
		return executa(new HttpPut(url), body);
	}

	public String deleteSecure(String url) {
		return executa(new HttpDelete(url), null);
	}

	private String executa(HttpRequestBase req, String body) {
		req.setHeader("Accept", "application/json");
		String t = token();
		// Authorization is sent only with a non-empty token. Otherwise the request is anonymous,
		// as login requests must be.
		if (t != null && !t.isEmpty()) {
			req.setHeader("Authorization", "Bearer " + t);
		}
		// Only postSecure and putSecure pass a body. The cast would fail for GET or DELETE.
		if (body != null) {
			((HttpEntityEnclosingRequestBase) req).setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
		}
		// try-with-resources closes the response after the body is read, which returns the
		// connection to the pool.
		try (CloseableHttpResponse resp = http.execute(req)) {
			// The HTTP status is ignored. A reply with no body gives "", which validate rejects.
			return resp.getEntity() == null ? "" : EntityUtils.toString(resp.getEntity(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// An I/O failure is logged and gives null. Callers read null as "no reply".
			System.err.println("MagentoHttpComponent " + req.getURI() + " " + e);
			return null;
		}
	}

	/** False when there is no reply or the reply is Magento's error object (it carries "message"). */
	protected boolean validate(String json) {
		if (json == null || json.isEmpty()) {
			return false;
		}
		String t = json.trim();
		// Only a JSON object can be an error. Any object carrying "message" counts as one, even a
		// normal reply.
		if (t.startsWith("{")) {
			try {
				return !JSON.parseObject(t).containsKey("message");
			} catch (RuntimeException e) {
				// An unparsable object counts as an error.
				return false;
			}
		}
		// Non-object replies, such as a quoted token, an array or a number, are accepted.
		return true;
	}

	/** The text of Magento's error reply, or the reply itself. */
	protected static String mensagem(String json) {
		try {
			JSONObject o = JSON.parseObject(json);
			// Falls back to the raw text when the reply is not an object or has no message.
			if (o != null && o.getString("message") != null) {
				return o.getString("message");
			}
		} catch (RuntimeException e) {
		}
		return json;
	}
}
