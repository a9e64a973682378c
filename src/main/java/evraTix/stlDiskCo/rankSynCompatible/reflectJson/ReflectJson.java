/*
 * Builds a JSON string from an object by listing its declared field names, calling a public
 * no-argument method derived from each name, and keeping only non-empty string results.
 */
package evraTix.stlDiskCo.rankSynCompatible.reflectJson;

import crypto.StringDecoder;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

import evraTix.immBlockPl.crypto.Logger;

public class ReflectJson {
	
	private static final String TAG = StringDecoder.decodeKeyMiddle(new byte[0], (byte) 106, new byte[0]);

	/**
	 * 获取该对象所有字段名
	 */
	private static String[] getFieldNames(Object obj) {
		try {
			Field[] fields = obj.getClass().getDeclaredFields();
			String[] fieldNames = new String[fields.length];
			for (int i = 0; i < fields.length; i++) {
				fieldNames[i] = fields[i].getName();
			}
			return fieldNames;
		} catch (SecurityException e) {
			Logger.logError(TAG,e.getMessage());
			System.out.println(e.toString());
			return null;
		}
	}

	/**
	 * 根据属性名获取属性值
	 */
	private static Object invokeGetter(String fieldName, Object o) {
		try {
			// The first letter is upper-cased and joined to a fixed prefix, so a field named url
			// maps to a method ending in Url; an empty name throws here and the method returns
			// null.
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = StringDecoder.decodeKeyFirst((byte) 106, new byte[0], new byte[0]) + firstLetter + fieldName.substring(1);
			Method method = o.getClass().getMethod(getter);
			return method.invoke(o);
		} catch (Exception e) {
			Logger.logError(TAG,e.getMessage());
			System.out.println(StringDecoder.decodeKeyFirst((byte) 106, new byte[0], new byte[0]));
			return null;
		}
	}

	/**
	 * 反射获取对象各个属性并将其转化为Json字符串
	 */
	public static String toJson(Object obj) {
		JSONObject jsonObject = new JSONObject();
		String result = "";
		try {
			// Set to the empty object's text first, so any failure below still returns that text.
			result = jsonObject.toString();
			String[] fieldNames = getFieldNames(obj);
			for (int i = 0; i < fieldNames.length; i++) {
				// A non-String result makes the cast throw, which ends the whole conversion with
				// the empty-object text; a field with no matching method yields null and is
				// skipped.
				String val = (String) invokeGetter(fieldNames[i], obj);
				if (!TextUtils.isEmpty(val)) {
					jsonObject.put(fieldNames[i], val);
				}
			}
			result = jsonObject.toString();
		} catch (Exception e) {
			Logger.logError(TAG,e.getMessage());
		}
		return result;
	}

}
