/*
 * Mirrors an address record with field names equal to the JSON keys, mapped by fastjson through
 * the getters and setters, and listed inside Account. region is plain text here.
 * CustomerService.updateCustomer wraps it, together with region_id, into an object before an
 * account is saved, so the text form is only what gets read in.
 */
package weldevel.models;

import java.util.List;

/** An address: a customer's, or the billing/shipping address of a cart. */
public class Address {

	/**
	 * Boxed, so an address whose reply lacks it keeps null, and fastjson by default leaves it out
	 * when writing.
	 */
	private Long id;
	private String firstname;
	private String lastname;
	private String company;
	/**
	 * A list of strings rather than one text, matching the JSON array under the street key.
	 */
	private List<String> street;
	private String city;
	/**
	 * When this is a String on save, updateCustomer replaces it with an object holding this value
	 * and region_id.
	 */
	private String region;
	/**
	 * Text here; updateCustomer copies it as is into the region object it builds.
	 */
	private String region_id;
	private String region_code;
	private String postcode;
	private String country_id;
	private String telephone;
	private String fax;
	private String email;
	/**
	 * Boolean rather than boolean, so a missing flag stays null and is left out on write instead
	 * of being sent as false.
	 */
	private Boolean default_billing;
	private Boolean default_shipping;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public List<String> getStreet() {
		return street;
	}

	public void setStreet(List<String> street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getRegion_code() {
		return region_code;
	}

	public void setRegion_code(String region_code) {
		this.region_code = region_code;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getDefault_billing() {
		return default_billing;
	}

	public void setDefault_billing(Boolean default_billing) {
		this.default_billing = default_billing;
	}

	public Boolean getDefault_shipping() {
		return default_shipping;
	}

	public void setDefault_shipping(Boolean default_shipping) {
		this.default_shipping = default_shipping;
	}
}
