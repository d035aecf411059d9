/*
 * Declares an empty public class with no fields or methods.
 */
package com.valvora.MFBOSS;

public class DataBindingInfo {
}
