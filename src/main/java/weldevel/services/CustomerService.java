package weldevel.services;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import weldevel.WeldeVel;
import weldevel.models.Account;

/** The shop's customers (rest/V1/customers/{id}), changed with an admin token. */
public class CustomerService extends MagentoHttpComponent {

	protected final WeldeVel client;

	public CustomerService(WeldeVel client) {
		super(client.getHttpComponent());
		this.client = client;
	}

	@Override
	public String token() {
		// Token and base URI are read from the client on each call, so a later login or logout
		// applies here too.
		return client.token();
	}

	@Override
	public String baseUri() {
		return client.baseUri();
	}

	/** Saves the account; the account as the shop now holds it, or null. */
	public Account updateCustomer(String id, Account account) {
		// A mutable tree of the account, so addresses can be reshaped before sending. Null members
		// are left out.
		JSONObject customer = (JSONObject) JSON.toJSON(account);
		// a customer's address holds its region as an object (region, region_id)
		JSONArray addresses = customer.getJSONArray("addresses");
		for (int i = 0; addresses != null && i < addresses.size(); i++) {
			JSONObject a = addresses.getJSONObject(i);
			// Only text regions are wrapped. Null or already-object regions are left alone, so a
			// second pass changes nothing. Example: "region":"X" becomes
			// "region":{"region":"X","region_id":...}. The top-level region_id stays as well.
			if (a.get("region") instanceof String) {
				JSONObject region = new JSONObject();
				region.put("region", a.get("region"));
				region.put("region_id", a.get("region_id"));
				a.put("region", region);
			}
		}
		JSONObject body = new JSONObject();
		// Magento's PUT takes the customer under the "customer" key.
		body.put("customer", customer);
		String json = putSecure(baseUri() + "/rest/V1/customers/" + id, body.toJSONString());
		// The reply is the saved customer. An error reply or no reply gives null.
		return validate(json) ? JSON.parseObject(json, Account.class) : null;
	}
}
