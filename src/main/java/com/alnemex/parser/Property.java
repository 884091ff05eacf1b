/*
 * Maps string keys to string values for one property, with no record of key order.
 */
package com.alnemex.parser;

import android.content.Context;

import java.util.Hashtable;

public class Property {
		
	Hashtable values;
	Context context;
	
	
	public Property(Context cntx)
	{
		try {
		context = cntx;	
		values = new Hashtable();
	
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	
	public String getValue(String key)
	{
		String value = null;
		try {
			value = (String)values.get(key);
		}
		
		catch(Exception ex)
		{
			
		}
		return value;
	}
	
	/**
	 * Replaces any earlier value for the key; a null key or value makes Hashtable.put throw, which
	 * is caught, so nothing is stored.
	 */
	public void setValue(String key,String value)
	{
		try {
			values.put(key, value);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
}
