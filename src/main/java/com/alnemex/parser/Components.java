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
	/**
	 * Every value is a String; getProperty casts on read.
	 */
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
		Vector tmp = null;
		try {
			tmp = keys;
		} catch (Exception e) {
		}
		return tmp;
	}

	/**
	 * 設定を取得
	 * 
	 * @param k
	 *            鍵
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
	 * @param k 鍵
	 * @param v　属性
	 */
	public void putAttribute(String k, String v) {
		try {
			// Duplicate keys are appended again, so keys can list a name twice while properties
			// keeps only the last value.
			keys.add(k);
			properties.put(k, v);
		} catch (Exception e) {
		}
	}
}
