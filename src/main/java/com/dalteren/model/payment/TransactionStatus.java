/*
 * Assigns each transaction status a fixed integer code. fromValue returns null, not UNKNOWN, for
 * an unmatched code, and printing shows the constant name.
 */
package com.dalteren.model.payment;

public enum TransactionStatus {

	UNKNOWN(0),
	PENDING(1),
	COMPLETED(2),
	FAILED(3),
	CANCELED(4);
	
	private final int value;
	
    private TransactionStatus(int value) {
        this.value = value;
    }

	public int getValue() {
		return value;
	}

    public static TransactionStatus fromValue(int value) 
    {
        for (TransactionStatus t : TransactionStatus.values()) 
        {
            if (t.getValue() == value) 
                return t;
        }
        return null;
    }
	
	
	
}
