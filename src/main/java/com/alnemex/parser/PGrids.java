package com.alnemex.parser;

import android.content.Context;

import java.util.Hashtable;
import java.util.Vector;

/**
 * PGrids 
 * 
 *
 */
public class PGrids {
	/**
	 * Holds grid attributes plus an ordered list of Components.
	 */
	Hashtable properties;
	Vector keys;
	Vector components;
	Context context;
	public PGrids(Context cont) {
		try {
			context = cont;
			properties = new Hashtable();
			keys = new Vector();
			components = new Vector();
		} catch (Exception e) {
    	}
	}

	/**
	 * すべてのコンポーネント
	 * 
	 * @return すべてのコンポーネント
	 */
	public Vector getAllComponents() {
		Vector tmp = null;
		try {
			// The live list is returned, so callers can change this grid's components.
			tmp = components;
		} catch (Exception e) {
    	}
		return tmp;
	}

	/**
	 * すべて鍵を取得
	 * 
	 * @return 鍵を取得
	 */
	public Vector getAllKeys() {
		Vector tmp = null;
		try {
			tmp = keys;
		} catch (Exception e) {
    	}
		return tmp;
	}

	/**
	 * コンポーネントを取得
	 * 
	 * @param index
	 *            添字
	 * @return instance of Components
	 * 
	 */
	public Components getComponents(int index) {
		Components comps = null;
		try {
			// Out-of-range index returns null instead of throwing.
			comps = (Components) components.get(index);
		} catch (Exception e) {
    	}
		return comps;
	}

	/**
	 * コンポーネントの添字を取得
	 * 
	 * @return 添字
	 */
	public int getNumberOfComponents() {
		int count = 0;
		try {
			// Returns zero if components was set to null through putComponents.
			count = components.size();
		} catch (Exception e) {
		}
		return count;
	}

	/**
	 * 設定を取得
	 * 
	 * @param k
	 *            the key
	 * @return　設定 
	 */
	public String getProperty(String k) {
		String tmp = null;
		try {
			tmp = (String) properties.get(k);
		} catch (Exception e) {
    	}
		return tmp;
	}

	/**
	 * 
	 * @param k
	 *            鍵
	 * @param v
	 *            属性 
	 */
	public void putAttribute(String k, String v) {
		try {
			// Repeated keys are recorded again in keys but overwrite the value in properties.
			keys.add(k);
			
			properties.put(k, v);
			
		} catch (Exception e) {
    	}
	}

	/**
	 * Puts the Components
	 * 
	 * @param c
	 *            Components instance 
	 */
	public void putComponent(Components c) {
		try {
			components.add(c);
		} catch (Exception e) {
    	}
	}

	/**
	 * Puts multiple Components
	 * 
	 * @param c
	 *            コンポーネントのベクター
	 */
	public void putComponents(Vector c) {
		try {
			// Replaces the list by reference rather than copying it; later changes to c show up
			// here.
			components = c;
		} catch (Exception e) {
    	}
	}
}
