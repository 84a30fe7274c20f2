/*
 * Wraps a throwable as the cause and uses the given file name as the message.
 */
package com.dortatia.android.util;

public class ThrowableProxy extends Throwable{
	public ThrowableProxy(Throwable error, String filename)
	{
		super(filename, error);
	}
}
