/*
 * Declares a generic single-method listener that receives one value.
 */
package com.ixneren.common;

public class Callbacks {
	
	public interface Callback<P> {
		public void onValue(P value);
	}
}
