/*
 * Declares an empty public class with no fields or methods.
 */
package com.owen.cru;

public class DataBindingTriggerClass {
}
