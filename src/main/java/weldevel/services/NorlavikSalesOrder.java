/*
 * Reads and updates orders through a Magento-style REST orders endpoint. URLs are built from the
 * client's base URI and relativePath. Requests go through the inherited secured GET/POST helpers,
 * and replies are mapped with fastjson. The token and base URI both come from the WeldeVel client.
 */
package weldevel.services;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.HashMap;
import java.util.Map;

import weldevel.WeldeVel;
import weldevel.models.NorlavikOrder;

public class NorlavikSalesOrder extends MagentoHttpComponent {

	protected final WeldeVel client;
	
	@Override
	public String token() {
		return client.token();
	}

	@Override
	public String baseUri() {
		return client.baseUri();
	}

	private static final String relativePath = "rest/V1/orders";
	private static final String cartId = "mine";
	private long customerId = -1;
	private long storeId = -1;
	
	
	public NorlavikSalesOrder(WeldeVel client) {
		super(client.getHttpComponent());
		this.client = client;
	}
	
	/**
	 * Issues GET {base}/rest/V1/orders/{id}. Returns null when validate rejects the reply;
	 * otherwise returns the parsed order.
	 */
	public NorlavikOrder getOrder(int id){
		String json = getSecured(baseUri() + "/"+relativePath+"/"+id);
		if (!validate(json)) {
			return null;
		}
		NorlavikOrder photocolororder = JSON.parseObject(json, NorlavikOrder.class);
		return photocolororder;
	}

	/**
	 * Reads from orders/items/{id} but maps the reply onto NorlavikOrder, like getOrder.
	 */
	public NorlavikOrder getItems(int id){
		String json = getSecured(baseUri() + "/"+relativePath+"/items/"+id);
		if (!validate(json)) {
			return null;
		}
		NorlavikOrder photocolororder = JSON.parseObject(json, NorlavikOrder.class);
		return photocolororder;
	}
	
	/**
	 * Adds a status-history entry via POST to orders/{id}/comments. Returns the raw reply JSON, or
	 * null if validation fails.
	 */
	public String setStatusRecebido(String id,String status,String comentario,int notficar, int nofront){
		Map<String, Map<String, Object>> request = new HashMap<>();
		Map<String, Object> statusput = new HashMap<>();
		statusput.put("comment", comentario);
		statusput.put("is_customer_notified", notficar);
		statusput.put("is_visible_on_front", nofront);
		statusput.put("status", status);
		// The body is sent as {"statusHistory": {...}}, with the entry nested under that key.
		request.put("statusHistory", statusput);
		String json = JSON.toJSONString(request, SerializerFeature.BrowserCompatible);
		json = postSecure(baseUri() + "/"+relativePath+"/"+id+"/comments/" , json);
		
		if (!validate(json)) {
			return null;
		}
		
		return json;
		
	}

}
