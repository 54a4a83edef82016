/*
 * Holds one name/value pair of a customer; the annotations on the accessors map attributeCode to
 * the JSON key attribute_code both ways, while value keeps its own name.
 */
package weldevel.models;

import com.alibaba.fastjson.annotation.JSONField;

/** One of a customer's custom attributes (cpf, rg, ...). */
public class CustomAttribute {

	private String attributeCode;
	private String value;

	@JSONField(name = "attribute_code")
	public String getAttributeCode() {
		return attributeCode;
	}

	@JSONField(name = "attribute_code")
	public void setAttributeCode(String attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
