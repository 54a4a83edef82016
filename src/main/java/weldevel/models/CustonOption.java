package weldevel.models;

/** A product's custom option (only its id is read). */
public class CustonOption {

	/**
	 * Primitive, so a reply without option_id reads 0.
	 */
	private long option_id;

	public long getOption_id() {
		return option_id;
	}

	public void setOption_id(long option_id) {
		this.option_id = option_id;
	}
}
