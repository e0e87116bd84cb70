/*
 * A checked exception with an optional message and no other state.
 */
package com.ixneren.common;

public class CommonException extends Exception {

	public CommonException() {
		super();
	}
	
	public CommonException(String message) {
		super(message);
	}

}
