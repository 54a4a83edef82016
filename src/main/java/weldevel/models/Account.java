/*
 * Mirrors the shop's customer record with field names equal to the JSON keys, so fastjson maps it
 * both ways through the getters and setters. WeldeVel.getMyAccount parses it from customers/me.
 * CustomerService.updateCustomer turns it back into JSON, wrapping each address's text region into
 * an object, and sends it.
 */
package weldevel.models;

import java.util.List;

/** A customer of the shop, as customers/me and customers/{id} carry it. */
public class Account {

	private Long id;
	/**
	 * Boxed like id, store_id and website_id, so it stays null when the reply lacks it, and
	 * fastjson by default leaves null fields out when writing.
	 */
	private Integer group_id;
	/**
	 * Text here, while Address holds default_billing and default_shipping as Boolean flags.
	 */
	private String default_billing;
	private String default_shipping;
	/**
	 * Kept as text, so its format passes through untouched both ways.
	 */
	private String dob;
	private String email;
	private String firstname;
	private String lastname;
	/**
	 * A primitive int, so an account whose reply lacks it reads 0, and 0 is written back on save
	 * rather than being left out.
	 */
	private int gender;
	private Long store_id;
	private Long website_id;
	private String taxvat;
	/**
	 * Each address is parsed into Address; on save, updateCustomer reshapes its region before
	 * sending.
	 */
	private List<Address> addresses;
	/**
	 * Name/value pairs; CustomAttribute maps its code to the attribute_code key.
	 */
	private List<CustomAttribute> custom_attributes;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Integer group_id) {
		this.group_id = group_id;
	}

	public String getDefault_billing() {
		return default_billing;
	}

	public void setDefault_billing(String default_billing) {
		this.default_billing = default_billing;
	}

	public String getDefault_shipping() {
		return default_shipping;
	}

	public void setDefault_shipping(String default_shipping) {
		this.default_shipping = default_shipping;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public Long getStore_id() {
		return store_id;
	}

	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}

	public Long getWebsite_id() {
		return website_id;
	}

	public void setWebsite_id(Long website_id) {
		this.website_id = website_id;
	}

	public String getTaxvat() {
		return taxvat;
	}

	public void setTaxvat(String taxvat) {
		this.taxvat = taxvat;
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	public List<CustomAttribute> getCustom_attributes() {
		return custom_attributes;
	}

	public void setCustom_attributes(List<CustomAttribute> custom_attributes) {
		this.custom_attributes = custom_attributes;
	}
}
