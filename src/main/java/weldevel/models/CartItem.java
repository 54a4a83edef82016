package weldevel.models;

/** An item to add to the cart. */
public class CartItem {

	private String sku;
	/**
	 * Primitive: 0 when never set.
	 */
	private double qty;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}
}
