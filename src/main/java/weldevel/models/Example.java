package weldevel.models;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Reply to shipping-information: the payment methods and the cart's totals. */
public class Example {

	/**
	 * Kept as raw JSON objects, so no field of the shop's reply is lost.
	 */
	private List<JSONObject> payment_methods;
	private JSONObject totals;

	public void setPayment_methods(List<JSONObject> payment_methods) {
		this.payment_methods = payment_methods;
	}

	public void setTotals(JSONObject totals) {
		this.totals = totals;
	}
}
