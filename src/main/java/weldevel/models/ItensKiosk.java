package weldevel.models;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

/** The cart's items, each the shop's JSON object (read back from its text). */
public class ItensKiosk {

	/**
	 * Each item stays a raw JSON object, so every field the shop sends is kept.
	 */
	private List<JSONObject> items;

	public List<JSONObject> getItems() {
		return items;
	}

	public void setItems(List<JSONObject> items) {
		this.items = items;
	}
}
