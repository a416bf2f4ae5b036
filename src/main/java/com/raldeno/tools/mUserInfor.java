/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.raldeno.tools;

public class mUserInfor {
	
}
