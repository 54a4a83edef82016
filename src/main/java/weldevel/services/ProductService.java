package weldevel.services;

import com.alibaba.fastjson.JSON;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import weldevel.WeldeVel;
import weldevel.models.Product;

/** The shop's catalogue (rest/V1/products), read with an admin token. */
public class ProductService extends MagentoHttpComponent {

	protected final WeldeVel client;

	public ProductService(WeldeVel client) {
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

	/** The product with its custom options, or null. */
	public Product getProductBySku(String sku) {
		// URLEncoder encodes for forms and turns a space into '+', which a path reads literally.
		// Replacing it with %20 keeps the SKU one path segment: "A B/1" becomes "A%20B%2F1".
		String json = getSecured(baseUri() + "/rest/V1/products/" + URLEncoder.encode(sku, StandardCharsets.UTF_8).replace("+", "%20"));
		return validate(json) ? JSON.parseObject(json, Product.class) : null;
	}
}
