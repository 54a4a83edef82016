package weldevel.models;

/** A cart item as the shop sends it (only its id is read). */
public class CartItemKiosk {

	/**
	 * Primitive, so a reply without item_id reads 0.
	 */
	private long item_id;

	public long getItem_id() {
		return item_id;
	}

	public void setItem_id(long item_id) {
		this.item_id = item_id;
	}
}
