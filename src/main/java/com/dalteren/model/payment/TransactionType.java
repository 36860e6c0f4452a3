/*
 * Assigns each transaction type an integer code and prints that code. Transaction's public id
 * embeds this code as text and decodes it back with fromValue, which gives null for unknown codes.
 */
package com.dalteren.model.payment;

public enum TransactionType{	
	UNKNOWN(0),
	CHARGE(1);
	
	
	private final int value;
	
    private TransactionType(int value) {
        this.value = value;
    }

	public int getValue() {
		return value;
	}

    public static TransactionType fromValue(int value) 
    {
        for (TransactionType t : TransactionType.values()) 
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
