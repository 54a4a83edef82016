package weldevel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.CloseableHttpClient;

import weldevel.models.Account;
import weldevel.services.CustomerService;
import weldevel.services.MagentoHttpComponent;
import weldevel.services.MyCartService;
import weldevel.services.NorlavikSalesOrder;
import weldevel.services.ProductService;

/**
 * Client of the shop's REST API (Magento 2, paths under rest/V1). One login, so one bearer token,
 * per client: a customer's (loginAsClient) or an admin's (loginAsAdmin).
 */
public class WeldeVel extends MagentoHttpComponent {

	private final String baseUri;
	private String token;
	private MyCartService cart;

	public WeldeVel(String baseUri) {
		// Every client shares the one static connection pool.
		super(HTTP);
		this.baseUri = baseUri;
	}

	@Override
	public String token() {
		return token;
	}

	@Override
	public String baseUri() {
		return baseUri;
	}

	public CloseableHttpClient getHttpComponent() {
		return http;
	}

	/** The customer's token; on failure the shop's error text ("" when the shop did not answer). */
	public String loginAsClient(String email, String pw) {
		return login("rest/V1/integration/customer/token", email, pw);
	}

	/** The admin's token; on failure the shop's error text ("" when the shop did not answer). */
	public String loginAsAdmin(String user, String pw) {
		return login("rest/V1/integration/admin/token", user, pw);
	}

	private String login(String path, String user, String pw) {
		// Cleared first so a failed login leaves the client anonymous, not holding the previous
		// user's token. It also keeps the login request itself without an Authorization header.
		token = null;
		Map<String, String> credenciais = new HashMap<>();
		credenciais.put("username", user);
		credenciais.put("password", pw);
		String json = postSecure(baseUri + "/" + path, JSON.toJSONString(credenciais));
		// No reply at all (an I/O failure) returns "", and the token stays null.
		if (json == null) {
			return "";
		}
		// Magento's error object carries "message". Its text is returned while the token stays
		// null, so token() tells success from failure.
		if (!validate(json)) {
			return mensagem(json);
		}
		// The shop answers with a quoted JSON string. Parsing it as String removes the quotes.
		token = JSON.parseObject(json, String.class);
		return token;
	}

	/** Forgets the token; the client is anonymous again. */
	public void logout() {
		token = null;
	}

	/** The logged-in customer's account (customers/me), or null. */
	public Account getMyAccount() {
		// An error reply (one with "message") or no reply gives null.
		String json = getSecured(baseUri + "/rest/V1/customers/me");
		return validate(json) ? JSON.parseObject(json, Account.class) : null;
	}

	/** Order service: posts the map as JSON with the token, returns the reply text. */
	public String CriaOs(String url, Map<String, Object> data) {
		// The url is used whole, not joined to baseUri.
		return postSecure(url, JSON.toJSONString(data));
	}

	public String UpdateOs(String url, Map<String, Object> data) {
		return postSecure(url, JSON.toJSONString(data));
	}

	public NorlavikSalesOrder getNorlavikSalesOrder() {
		return new NorlavikSalesOrder(this);
	}

	/** The customer's cart (carts/mine); the same one for the life of this client. */
	public MyCartService myCart() {
		// Created once per client. Later calls return the same instance.
		if (cart == null) {
			cart = new MyCartService(this);
		}
		return cart;
	}

	public ProductService products() {
		// A new service per call. Services read the token through this client, so a later login
		// applies to them.
		return new ProductService(this);
	}

	public CustomerService customer() {
		return new CustomerService(this);
	}
}
