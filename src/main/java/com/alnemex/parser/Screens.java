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
		Vector evt = null;
		try {
			evt = events;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	

	public Vector getAllGrids()
	{
		Vector evt = null;
		try {
			// The live list is returned, so callers that change it change this screen's grids.
			evt = grids;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	public Vector getAllKeys()
	{
		Vector evt = null;
		try {
			evt = keys;
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	public Event getEvent(int i)
	{
		Event evt = null;
		try {
			// An index out of range or an element that is not an Event is swallowed by the catch,
			// so the caller gets null instead of an exception.
			evt = (Event)events.get(i);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	public PGrids getGrid(int i)
	{
		PGrids evt = null;
		try {
			// Out-of-range indexes and non-PGrids elements both yield null rather than an
			// exception.
			evt = (PGrids)grids.get(i);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	public int getNumberOfGrids()
	{
		int evt = 0;
		try {
			evt = grids.size();
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	public String getProperty(String key)
	{
		String evt = null;
		try {
			// Hashtable rejects a null key, and the resulting exception is swallowed here, so the
			// result is null.
			evt = (String)properties.get(key);
		
		}
		
		catch(Exception ex)
		{
			
		}
		return evt;
	}
	
	
	
	
	
	

	public void putAllEvents(Vector evntss)
	{
		
		try {
			// The caller's Vector is stored as is, so later changes the caller makes show up in
			// this screen.
			events = evntss;
		
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	public void putAllGrids(Vector grds)
	{
		
		try {
			grids = grds;
		
		}
		
		catch(Exception ex)
		{
			
		}
	}
	public void putAttribute(String key, String value)
	{
		
		try {
			// keys records every call in order, so a repeated key appears twice here while
			// properties keeps only its latest value.
			keys.add(key);
			properties.put(key, value);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	
	public void putEvent(Event evt)
	{
		
		try {
			events.add(evt);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	public void putGrid(PGrids grd)
	{
		
		try {
			grids.add(grd);
		}
		
		catch(Exception ex)
		{
			
		}
	}
	
	
	
	
}
