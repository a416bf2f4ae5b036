/*
 * Declares an empty public class with no fields or methods.
 */
package com.raldeno.adapter;

public class Item_Grid {

}
