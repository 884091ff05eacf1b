/*
 * Holds one screen's parsed content: a list of PGrids, a list of Event objects, and string
 * properties whose keys are also logged in insertion order. Items are appended one at a time, or
 * whole lists are swapped in, and the getters return the same Vector instances, so callers share
 * this object's lists.
 */
package com.alnemex.parser;

import android.content.Context;

import java.util.Hashtable;
import java.util.Vector;

public class Screens {

	Vector grids;
	Vector keys;
	Vector events;
	Context context;
	Hashtable properties;
	

	public Screens(Context cntx, String name)
	
	{
		try {
			grids = new Vector();
			keys = new Vector();
			events = new Vector();
			context = cntx;
			properties = new Hashtable();
		
		}
		
		
		catch(Exception ex)
		{
			
		}
	}
	
	public Vector getAllEvents()
	{
		Vector allEvents = null;
		try {
			allEvents = events;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return allEvents;
	}
	

	public Vector getAllGrids()
	{
		Vector allGrids = null;
		try {
			allGrids = grids;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return allGrids;
	}
	
	public Vector getAllKeys()
	{
		Vector allKeys = null;
		try {
			allKeys = keys;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return allKeys;
	}
	
	/**
	 * An out-of-range index or a non-Event element throws inside the try, so null is returned
	 * instead.
	 */
	public Event getEvent(int index)
	{
		Event event = null;
		try {
			event = (Event)events.get(index);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return event;
	}
	
	public PGrids getGrid(int index)
	{
		PGrids grid = null;
		try {
			grid = (PGrids)grids.get(index);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return grid;
	}
	
	/**
	 * If putAllGrids installed null, size() throws and 0 is returned.
	 */
	public int getNumberOfGrids()
	{
		int count = 0;
		try {
			count = grids.size();
		
		}
		
		catch(Exception ex)
		{
			
		}
		return count;
	}
	
	public String getProperty(String key)
	{
		String value = null;
		try {
			value = (String)properties.get(key);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return value;
	}
	
	
	
	
	
	

	/**
	 * Adopts the caller's Vector itself rather than a copy, so later putEvent calls and
	 * getAllEvents act on that same list.
	 */
	public void putAllEvents(Vector allEvents)
	{
		
		try {
			events = allEvents;
		
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	public void putAllGrids(Vector allGrids)
	{
		
		try {
			grids = allGrids;
		
		}
		
		catch(Exception ex)
		{
			
		}
	}
	/**
	 * As in Event.putAttribute, a repeated key is appended to keys again while its property value
	 * is replaced.
	 */
	public void putAttribute(String key, String value)
	{
		
		try {
			keys.add(key);
			properties.put(key, value);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	
	public void putEvent(Event event)
	{
		
		try {
			events.add(event);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	public void putGrid(PGrids grid)
	{
		
		try {
			grids.add(grid);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	
	
	
}
