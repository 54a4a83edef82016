/*
 * Holds just two keys of an order reply; fastjson skips every other key when parsing.
 */
package weldevel.models;

/** An order of the shop (orders/{id}). */
public class NorlavikOrder {

	private String increment_id;
	/**
	 * A primitive long, so it reads 0 when missing.
	 */
	private long quote_id;

	public String getIncrement_id() {
		return increment_id;
	}

	public void setIncrement_id(String increment_id) {
		this.increment_id = increment_id;
	}

	public long getQuote_id() {
		return quote_id;
	}

	public void setQuote_id(long quote_id) {
		this.quote_id = quote_id;
	}
}
