package weldevel.services;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import weldevel.WeldeVel;
import weldevel.models.Address;
import weldevel.models.CartItem;
import weldevel.models.Example;
import weldevel.models.ItensKiosk;

/**
 * The logged-in customer's cart (rest/{store}/V1/carts/mine...). The store view given to
 * newQuote is kept for the calls that follow.
 */
public class MyCartService extends MagentoHttpComponent {

	protected final WeldeVel client;
	private String storeCode;

	public MyCartService(WeldeVel client) {
		super(client.getHttpComponent());
		this.client = client;
	}

	@Override
	public String token() {
		return client.token();
	}

	@Override
	public String baseUri() {
		return client.baseUri();
	}

	private String carrinho() {
		// With no store code the path is rest/V1/carts/mine; with "default" it becomes
		// rest/default/V1/carts/mine.
		return baseUri() + "/rest/" + (storeCode == null ? "" : storeCode + "/") + "V1/carts/mine";
	}

	/** Opens (or finds) the customer's active cart in the store view; its id, or null. */
	public String newQuote(String storeCode) {
		// Kept before the call because carrinho() reads it, and every later call goes to this
		// store view until newQuote is called again.
		this.storeCode = storeCode;
		String json = postSecure(carrinho(), "{}");
		// The id comes back as a JSON string, for example "\"57\"" with its quotes; trimming and
		// dropping the quotes leaves 57.
		return validate(json) ? json.trim().replace("\"", "") : null;
	}

	/** The cart's items, each a JSON object as the shop sends it; null on failure. */
	public ItensKiosk getCartItens() {
		String json = getSecured(carrinho() + "/items");
		if (!validate(json)) {
			return null;
		}
		ItensKiosk itens = new ItensKiosk();
		itens.setItems(JSON.parseArray(json, JSONObject.class));
		return itens;
	}

	public boolean deleteItemInCart(int itemId) {
		String json = deleteSecure(carrinho() + "/items/" + itemId);
		// Anything other than "true" (in any case) counts as a failed delete.
		return validate(json) && Boolean.parseBoolean(json.trim());
	}

	/** Adds the item with its custom option set to the OS number (System property _numero_os). */
	public boolean addItemToCart(CartItem item, int optionId) {
		JSONObject opcao = new JSONObject();
		opcao.put("option_id", String.valueOf(optionId));
		// The OS number is read on every call, so it must be set before items are added.
		opcao.put("option_value", System.getProperty("_numero_os"));
		JSONObject cartItem = (JSONObject) JSON.toJSON(item);
		// Any product_option the item already had is replaced, so the OS number is the only custom
		// option sent.
		cartItem.put("product_option", JSON.parseObject("{\"extension_attributes\":{\"custom_options\":[]}}"));
		cartItem.getJSONObject("product_option").getJSONObject("extension_attributes").getJSONArray("custom_options").add(opcao);
		Map<String, Object> body = new HashMap<>();
		body.put("cartItem", cartItem);
		return validate(postSecure(carrinho() + "/items", JSON.toJSONString(body)));
	}

	/** The shipping methods the shop offers for the address (reply text), or null. */
	public String getShippingMethods(Address address) {
		Map<String, Object> body = new HashMap<>();
		body.put("address", address);
		String json = postSecure(carrinho() + "/estimate-shipping-methods", JSON.toJSONString(body));
		return validate(json) ? json : null;
	}

	/** Sets addresses and method (shipping_carrier_code, shipping_method_code); payment methods and totals, or null. */
	public Example setShippingMethod(Address billing, Address shipping, Map<String, String> metodo) {
		// A copy, so the caller's map is not changed; its carrier and method keys sit beside the
		// two addresses.
		Map<String, Object> info = new HashMap<>(metodo);
		info.put("shipping_address", shipping);
		info.put("billing_address", billing);
		Map<String, Object> body = new HashMap<>();
		body.put("addressInformation", info);
		String json = postSecure(carrinho() + "/shipping-information", JSON.toJSONString(body));
		return validate(json) ? JSON.parseObject(json, Example.class) : null;
	}

	/** Pays the customer's active cart and places the order; the order id, or null. */
	public String setPaymentMethod(String quoteId, Address billing, String method) {
		// carts/mine is the active cart, the one quoteId names
		Map<String, Object> pagamento = new HashMap<>();
		pagamento.put("method", method);
		Map<String, Object> body = new HashMap<>();
		body.put("paymentMethod", pagamento);
		body.put("billingAddress", billing);
		String json = postSecure(carrinho() + "/payment-information", JSON.toJSONString(body));
		// Only trimmed: unlike newQuote, any quotes around the order id are kept.
		return validate(json) ? json.trim() : null;
	}

}
