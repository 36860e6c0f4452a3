/*
 * Holds a token's claims in a key-sorted map and reads them through typed accessors. An instance
 * comes from copying an existing map or from fromString, which decodes JSON text with JsonMQCodec.
 * dpt derives a permission level from the scp claim, and toString lists claims in key order.
 */
package com.dalteren.model.core;

import com.dalteren.mq.codec.JsonMQCodec;

import java.util.Map;
import java.util.TreeMap;

public class JWT {

    /**
     * TreeMap keeps keys sorted, so toString output is in key order. It also rejects null keys.
     */
    private Map<String, Object> claims = new TreeMap<String, Object>();

    public JWT() {
    }

    /**
     * Copies entries one by one into this object's own map. A null map throws a
     * NullPointerException, and so does a null key, because the TreeMap rejects it.
     */
    public JWT(Map<String, Object> cls) {
        for (Map.Entry<String, Object> e : cls.entrySet()) {
            claims.put(e.getKey(), e.getValue());
        }
    }

    /**
     * True whenever the claims map is present; its content and expiry are not checked.
     */
    public Boolean isValid() {
        if (claims != null) {
            return true;
        }
        return false;
    }

    public boolean has(String key) {
        return claims.containsKey(key);
    }

    public Object get(String key) {
        return claims.get(key);
    }

    /**
     * Each string accessor casts the raw claim, so it returns null when the claim is absent and
     * throws ClassCastException when the value is not a String.
     */
    public String uid() {
        return (String) claims.get("uid");
    }

    public String aid() {
        return (String) claims.get("aid");
    }

    public String did() {
        return (String) claims.get("did");
    }

    /**
     * Unlike the other accessors, it maps a missing pid to "", so callers never get null here.
     */
    public String pid() {
        String pid = (String) claims.get("pid");
        if (pid == null) {
            pid = "";
        }
        return pid;
    }

    public String scp() {
        return (String) claims.get("scp");
    }

	/**
	 * Looks only at the first character of scp, case-sensitively. For example, "rw" gives
	 * DPT_ROOT, "p1" gives DPT_PARTNER, and "R", "u" or a missing scp give DPT_USER. DPT_UNKNOWN
	 * is never returned.
	 */
	public DataPermissionType dpt() {
		DataPermissionType permission_type = DataPermissionType.DPT_USER ; // by default
		if ((scp() != null) && scp().startsWith("r")) {
			permission_type = DataPermissionType.DPT_ROOT ;
		}
		else if ((scp() != null) && scp().startsWith("p")) {
			permission_type = DataPermissionType.DPT_PARTNER ;
		}

	    return permission_type ;
	}

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Each entry is written as 'key'=>'value', with ", " between entries. For example, {a=1,
        // b=x} becomes 'a'=>'1', 'b'=>'x', and an empty map gives "".
        for (Map.Entry<String, Object> e : claims.entrySet()) {
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }
            sb.append("'");
            sb.append(e.getKey());
            sb.append("'");
            sb.append("=>");
            sb.append("'");
            sb.append(e.getValue());
            sb.append("'");
        }
        return sb.toString();
    }

    /**
     * null and "" both return null before any decoding is attempted.
     */
    public static JWT fromString(String encoded) {
        if (encoded == null) {
            return null;
        }

        if (encoded.length() == 0) {
            return null;
        }

        JsonMQCodec codec = new JsonMQCodec();
        JWT jwt = new JWT();

        // This TreeMap only supplies the target class for decode. The result of decode replaces
        // the variable.
        Map<String, Object> claims = new TreeMap<String, Object>();
        // getBytes() uses the platform default charset to turn the text into the bytes the codec
        // reads.
        claims = codec.decode(encoded.getBytes(), claims.getClass());
        // A decode error returns null instead of a partly filled token.
        if (codec.isError()) {
            return null;
        }

        // The decoded map is stored directly rather than copied, so its ordering depends on what
        // the codec returns.
        jwt.claims = claims;
        return jwt;
    }
}
