package evraTix.immBlockPl.crypto;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonWrapper {

	private JSONObject json;

	public JsonWrapper() {
		json = new JSONObject();
	}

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

	public JsonWrapper optJson(String param) {
		return new JsonWrapper(json.optJSONObject(param));
	}

	public Object opt(String param) {
		return json.opt(param);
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

	public Object remove(String param) {
		return json.remove(param);
	}

	public boolean has(String param) {
		return json.has(param);
	}

	public JsonWrapper putOpt(String param, Object json) {
		try {
			this.json.putOpt(param, json);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String param, long json) {
		try {
			this.json.put(param, json);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String param, boolean json) {
		try {
			this.json.put(param, json);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String param, double json) {
		try {
			this.json.put(param, json);
		} catch (JSONException e) {
		}

		return this;
	}

	public JsonWrapper put(String param, int json) {
		try {
			this.json.put(param, json);
		} catch (JSONException e) {
		}

		return this;
	}

	public JSONArray getArray(String param) {
		return json.optJSONArray(param);
	}

	public JSONObject getObject(String param) {
		return json.optJSONObject(param);
	}

	public String getString(String param) {
		return json.optString(param);
	}

	public long getLong(String param) {
		return json.optLong(param);
	}

	public boolean getBoolean(String param) {
		return json.optBoolean(param);
	}

	public int getInt(String param) {
		return json.optInt(param);
	}

	public String getString(String param, String def) {
		return json.optString(param, def);
	}

	public double getDouble(String param, double def) {
		return json.optDouble(param, def);
	}

	public boolean getBoolean(String param, boolean def) {
		return json.optBoolean(param, def);
	}

	public double getDouble(String param) {
		return json.optDouble(param);
	}

	public long getLong(String param, int def) {
		return json.optLong(param, def);
	}

	public int getInt(String param, int def) {
		return json.optInt(param, def);
	}

	@Override
	public String toString() {
		return json.toString();
	}

}
