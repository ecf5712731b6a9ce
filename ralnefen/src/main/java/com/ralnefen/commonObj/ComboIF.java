/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.ralnefen.commonObj;

public interface ComboIF {
}
