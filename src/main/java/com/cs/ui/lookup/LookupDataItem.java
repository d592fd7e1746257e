/*
 * Holds one named string value of a lookup entry; LookupData keeps a list of these and compares
 * lists of them through equals.
 */
package com.cs.ui.lookup;

/**
 * Bir lookup datasındaki property değerlerinden birisini temsil eder. 
 * Örneğin vdil=ANKARA data maddesi için 
 *  - name=vdil 
 *  - value=ANKARA
*/
public class LookupDataItem {
	private String name;
	private String value;

	public LookupDataItem(String name,String value)
	{
		this.name=name;
		this.value=value;
	}

	/**
	 * Leaves name and value null until the setters are called.
	 */
	public LookupDataItem()
	{
		
	}

	/**
	 * Equal only when both names and both values are non-null and match; a null on either side
	 * gives false.
	 */
	public boolean equals(Object o) {
		if ( o instanceof LookupDataItem==false ) return false;
	 	LookupDataItem oth=(LookupDataItem)o;
		if ( name==null || oth.name==null ) return false;
	 	if ( name.equals(oth.name)==false ) return false;
		if ( value==null || oth.value==null ) return false;
		if ( value.equals(oth.value)==false ) return false;
		return true;
	}


	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
