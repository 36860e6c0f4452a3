/*
 * Assigns each provider a fixed integer code. fromValue returns null rather than UNKNOWN when no
 * code matches, and printing shows the constant name.
 */
package com.dalteren.model.payment;

public enum Provider {

	UNKNOWN(0),
	PSMS(1),
	PW_CC(2),
	PW_DCB(3),
	PW_PSMS(4),
	CENTILI(5),
	TPAY(6),
	TPAY_WALLET(7);
	
	private final int value;
	
    private Provider(int value) {
        this.value = value;
    }

	public int getValue() {
		return value;
	}


    
    public static Provider fromValue(int value) 
    {
        for (Provider p : Provider.values()) 
        {
            if (p.getValue() == value) 
                return p;
        }
        return null;
    }
	
	
}
