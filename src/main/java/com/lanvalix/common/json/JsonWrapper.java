package com.lanvalix.common.json;

import com.lanvalix.common.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSON object or array read leniently (org.json rules: unquoted strings such as the
 * {@code [a, b]} of a List.toString() are read as strings). Text that cannot be read gives a null
 * node; lookups on a null node or of missing keys give "", 0, false or a null node, never an
 * exception.
 */
public class JsonWrapper {

    private final Object node;

    public JsonWrapper(String json) {
        Object value = null;
        if (Utils.isNotEmptyString(json)) {
            try {
                value = new JSONTokener(json).nextValue();
            } catch (Exception e) {
                value = null;
            }
        }
        this.node = wrap(value);
    }

    private JsonWrapper(Object node) {
        this.node = wrap(node);
    }

    private static Object wrap(Object value) {
        return value instanceof JSONObject || value instanceof JSONArray ? value : null;
    }

    public boolean isNull() {
        return Utils.isNull(node);
    }

    public boolean isNotNull() {
        return !isNull();
    }

    public boolean isArray() {
        return node instanceof JSONArray;
    }

    /**
     * Items of an array, keys of an object, 0 for a null node.
     */
    public int size() {
        if (node instanceof JSONArray) {
            return ((JSONArray) node).length();
        }
        return node instanceof JSONObject ? ((JSONObject) node).length() : 0;
    }

    public JsonWrapper getNode(String key) {
        return new JsonWrapper(node instanceof JSONObject ? ((JSONObject) node).opt(key) : null);
    }

    public JsonWrapper getArrayNode(int index) {
        return new JsonWrapper(node instanceof JSONArray ? ((JSONArray) node).opt(index) : null);
    }

    public String getArrayNodeValue(int index) {
        return node instanceof JSONArray ? ((JSONArray) node).optString(index, "") : "";
    }

    public int getArrayNodeIntValue(int index) {
        return node instanceof JSONArray ? ((JSONArray) node).optInt(index, 0) : 0;
    }

    public String get(String key) {
        return node instanceof JSONObject && !((JSONObject) node).isNull(key) ? ((JSONObject) node).optString(key, "") : "";
    }

    public int getInt(String key) {
        return node instanceof JSONObject ? ((JSONObject) node).optInt(key, 0) : 0;
    }

    public long getLong(String key) {
        return node instanceof JSONObject ? ((JSONObject) node).optLong(key, 0L) : 0L;
    }

    public boolean getBoolean(String key) {
        return node instanceof JSONObject && ((JSONObject) node).optBoolean(key, false);
    }

    /**
     * The JSON text of the node; "" for a null node.
     */
    @Override
    public String toString() {
        return isNull() ? "" : node.toString();
    }
}
