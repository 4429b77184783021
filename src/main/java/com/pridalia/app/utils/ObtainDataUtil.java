/*
 * Declares an empty class with no fields or methods.
 */
package com.pridalia.app.utils;

public class ObtainDataUtil {
	
}
