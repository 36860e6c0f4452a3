/*
 * Declares an empty type with no fields or behavior.
 */
package com.dalteren.model.sc;

public class AppSubmission {
}
