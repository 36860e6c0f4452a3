/*
 * Gives each product type a fixed integer code. fromValue scans every constant and returns null
 * for an unknown code, and toString prints the code, so concatenation shows 2, not IN_APP_GOOD.
 */
package com.dalteren.model.payment;

public enum ProductType{

	GENERIC_GOOD(0), 
	PAID_APP(1),
	IN_APP_GOOD(2);
	
	private final int value;
	
	private ProductType(int value)
    {
		this.value = value;
    }
	
    public int getValue()
	{
        return value;
    }
    
    public static ProductType fromValue(int value) 
    {
        for (ProductType t : ProductType.values()) 
        {
            if (t.getValue() == value) 
            	return t;
        }
        return null;
    }
    
    @Override
	public String toString()
	{
		return String.valueOf(this.getValue());
	}
}
