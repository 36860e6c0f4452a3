package com.dalteren.model.core;

/**
 * 
 * @desc Enum providing information on the type of Account
 */
public enum AccountType {
  /**
   * Numeric values are sparse and are what getValue and fromValue use, so changing one changes
   * lookups by value.
   */
  AT_UNKNOWN(0),
  // local
  AT_NATIVE(1),
  // KaiOS Defined
  AT_KAI_NATIVE(2),
  // TCL
  AT_TCL(10),
  // Social network providers
  AT_GOOGLE(20),
  AT_FACEBOOK(30),
  AT_TWITTER(40);
  // private value
  private final int value;

  private AccountType(int v) {
    this.value = v;
  }

  public int getValue() {
    return value;
  }

  /**
   * Only the social providers (20, 30, 40) have a name; all other types give null.
   */
  public String getSocialType() {
    switch (this.value) {
      case 20:
        return "GOOGLE";
      case 30:
        return "FACEBOOK";
      case 40:
        return "TWITTER";
    }
    return null;
  }

  /**
   * Returns null for an unknown value such as 5, not AT_UNKNOWN.
   */
  public static AccountType fromValue(int value) {
    for (AccountType type : AccountType.values()) {
      if (type.getValue() == value) {
        return type;
      }
    }
    return null;
  }
}
