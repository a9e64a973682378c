/*
 * Wraps an org.json JSONObject so callers never hold a null object and never see JSONException.
 * The constructors and setJson substitute an empty object for null or unparsable input. The put
 * methods swallow JSONException and return this for chaining. The getters use the opt variants, so
 * a missing or mistyped key yields a default (empty string, 0, false, NaN for doubles) or null for
 * arrays and objects. getJson exposes the wrapped object itself, so changes made through it show
 * up here.
 */
package evraTix.immBlockPl.crypto;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonWrapper {

	/**
	 * Never null: every assignment replaces null with a new empty object.
	 */
	private JSONObject json;

	public JsonWrapper() {
		json = new JSONObject();
	}

	/**
	 * Text that is not a valid JSON object yields an empty wrapper instead of an exception.
	 */
	public JsonWrapper(String json) {
		try {
			this.json = new JSONObject(json);
		} catch (JSONException e) {
			this.json = new JSONObject();
		}
	}

	public JsonWrapper(JSONObject json) {
		if (json != null) {
			this.json = json;
		} else {
			this.json = new JSONObject();
		}
	}

	public void setJson(JSONObject json) {

		if (json != null) {
			this.json = json;
		} else {
			this.json = new JSONObject();
		}

	}

	public JSONObject getJson() {
		return json;
	}

	public JsonWrapper optJson(String key) {
		// Always returns a wrapper, empty when the key is absent or not an object; an existing
		// child object is shared, not copied.
		return new JsonWrapper(json.optJSONObject(key));
	}

	public Object opt(String key) {
		return json.opt(key);
	}

	public Iterator<String> keys() {
		return json.keys();
	}

	public boolean isEmpty() {

		if (json.length() == 0) {
			return true;
		}

		return false;
	}

	public int length() {
		return json.length();
	}

	public Object remove(String key) {
		return json.remove(key);
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public JsonWrapper putOpt(String key, Object value) {
		// putOpt stores nothing when key or value is null, so a null value leaves an existing
		// entry in place.
		try {
			this.json.putOpt(key, value);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String key, long value) {
		try {
			this.json.put(key, value);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String key, boolean value) {
		try {
			this.json.put(key, value);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String key, double value) {
		// org.json rejects NaN and infinite doubles; the exception is dropped and the key stays
		// unchanged.
		try {
			this.json.put(key, value);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String key, int value) {
		try {
			this.json.put(key, value);
		} catch (JSONException e) {
		}

		return this;
	}

	public JSONArray getArray(String key) {
		// Returns null, not an empty array, when the key is missing or holds another type.
		return json.optJSONArray(key);
	}

	public JSONObject getObject(String key) {
		return json.optJSONObject(key);
	}

	public String getString(String key) {
		// A missing key gives an empty string; other value types are converted to their text.
		return json.optString(key);
	}

	public long getLong(String key) {
		return json.optLong(key);
	}

	public boolean getBoolean(String key) {
		return json.optBoolean(key);
	}

	public int getInt(String key) {
		return json.optInt(key);
	}

	public String getString(String key, String def) {
		return json.optString(key, def);
	}

	public double getDouble(String key, double def) {
		return json.optDouble(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return json.optBoolean(key, def);
	}

	public double getDouble(String key) {
		// Missing or non-numeric values give NaN, unlike the int and long getters, which give 0.
		return json.optDouble(key);
	}

	public long getLong(String key, int def) {
		// The int default is widened to long.
		return json.optLong(key, def);
	}

	public int getInt(String key, int def) {
		return json.optInt(key, def);
	}

	@Override
	public String toString() {
		return json.toString();
	}

}
