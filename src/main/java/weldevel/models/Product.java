package weldevel.models;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

/** A product of the catalogue with its custom options, each the shop's JSON object. */
public class Product {

	/**
	 * Options stay raw JSON objects. Only the fields a caller asks for are read.
	 */
	private List<JSONObject> options;

	public List<JSONObject> getOptions() {
		return options;
	}

	public void setOptions(List<JSONObject> options) {
		this.options = options;
	}
}
