/*
 * Stores one component's string attributes in a Hashtable, with a Vector keeping the keys in
 * insertion order.
 */
package com.alnemex.parser;

import android.content.Context;

import java.util.Hashtable;
import java.util.Vector;

/**
 * コンポーネント
 * 
 * 
 */
public class Components {
	Hashtable properties;
	Vector keys;
	Context context;

	public Components(Context cont) {
		try {
			context = cont;
			properties = new Hashtable();
			keys = new Vector();
		} catch (Exception e) {
		}
	}

	/**
	 * すべて鍵を取得
	 */
	public Vector getAllKeys() {
		Vector allKeys = null;
		try {
			// Returns the live vector, so changes a caller makes alter this object.
			allKeys = keys;
		} catch (Exception e) {
		}
		return allKeys;
	}

	/**
	 * 設定を取得
	 * 
	 * @param key
	 *            鍵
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
	 * @param key 鍵
	 * @param value　属性
	 */
	public void putAttribute(String key, String value) {
		try {
			// A repeated key is appended again, while the map keeps only its latest value.
			keys.add(key);
			properties.put(key, value);
		} catch (Exception e) {
		}
	}
}
