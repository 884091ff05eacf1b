/*
 * Stores an event's string attributes by name in a Hashtable, and keeps a separate Vector of keys
 * in the order they were added; lookups return null when a key is absent or the call throws.
 */
package com.alnemex.parser;

import android.content.Context;

import java.util.Hashtable;
import java.util.Vector;

public class Event {

	Context context;
	Hashtable attributes;
	Vector keys;
	
	
	public Event(Context cntx)
	{
		try {
			context = cntx;
			attributes = new Hashtable();
			keys = new Vector();

		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	public String getAttribute(String key)
	{
		String value = null;
		try {
			value = (String)this.attributes.get(key);
		}
		
		catch(Exception ex)
		{
			
		}
		return value;
	}
	
	/**
	 * A repeated key is appended to keys again, while its mapping is replaced, so keys can hold
	 * duplicates.
	 */
	public void putAttribute(String key, String value)
	{
		try {
			keys.add(key);
			attributes.put(key, value);
		}
		
		catch(Exception ex)
		{
			
		}
	}
}
