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
		Vector allComponents = null;
		try {
			// The live list is returned, so callers can change this grid's components.
			allComponents = components;
		} catch (Exception e) {
    	}
		return allComponents;
	}

	/**
	 * すべて鍵を取得
	 * 
	 * @return 鍵を取得
	 */
	public Vector getAllKeys() {
		Vector allKeys = null;
		try {
			allKeys = keys;
		} catch (Exception e) {
    	}
		return allKeys;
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
		Components component = null;
		try {
			// Out-of-range index returns null instead of throwing.
			component = (Components) components.get(index);
		} catch (Exception e) {
    	}
		return component;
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
	 * @param key
	 *            the key
	 * @return　設定 
	 */
	public String getProperty(String key) {
		String value = null;
		try {
			value = (String) properties.get(key);
		} catch (Exception e) {
    	}
		return value;
	}

	/**
	 * 
	 * @param key
	 *            鍵
	 * @param value
	 *            属性 
	 */
	public void putAttribute(String key, String value) {
		try {
			// Repeated keys are recorded again in keys but overwrite the value in properties.
			keys.add(key);
			
			properties.put(key, value);
			
		} catch (Exception e) {
    	}
	}

	/**
	 * Puts the Components
	 * 
	 * @param component
	 *            Components instance 
	 */
	public void putComponent(Components component) {
		try {
			components.add(component);
		} catch (Exception e) {
    	}
	}

	/**
	 * Puts multiple Components
	 * 
	 * @param allComponents
	 *            コンポーネントのベクター
	 */
	public void putComponents(Vector allComponents) {
		try {
			// Replaces the list by reference rather than copying it; later changes to allComponents show up
			// here.
			components = allComponents;
		} catch (Exception e) {
    	}
	}
}
