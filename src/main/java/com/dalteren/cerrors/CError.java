/*
 * Catalogue of error templates keyed by string id, each pairing an HTTP-style status code with a
 * fixed description. The static map is filled once when the class loads, and the New factories
 * look up a template, copy it through clone, and then set the per-call cause, location and, in one
 * overload, request id on the copy, so the shared templates keep their empty values. An id missing
 * from the map yields a fresh 500 internal_server_error instance instead. Fields carry Gson
 * @Expose markers, which decide what is written or read when Gson is set to honour them.
 */
package com.dalteren.cerrors;

import com.google.gson.annotations.Expose;

import java.util.Map;
import java.util.TreeMap;

public class CError {

	/**
	 * Each id constant doubles as the key into errors_map and as the id stored on the built error;
	 * every constant declared here has a matching map entry, so New never falls back for them.
	 */
	public static final String ERROR_INVALID_REQUEST            			= "invalid_request";
	public static final String ERROR_UNAUTHORIZED_CLIENT        			= "unauthorized_client";
	public static final String ERROR_ACCESS_DENIED              			= "access_denied";
    public static final String ERROR_UNSUPPORTED_RESPONSE_TYPE  			= "unsupported_response_type";
    public static final String ERROR_INVALID_SCOPE              			= "invalid_scope";
    public static final String ERROR_SERVER_ERROR               			= "server_error";
    public static final String ERROR_TEMPORARILY_UNAVAILABLE    			= "temporarily_unavailable";
    public static final String ERROR_UNSUPPORTED_GRANT_TYPE     			= "unsupported_grant_type";
    public static final String ERROR_INVALID_GRANT              			= "invalid_grant";
    public static final String ERROR_INVALID_CLIENT             			= "invalid_client";
    public static final String ERROR_INACTIVE_CLIENT             			= "inactive_client";
    public static final String ERROR_POST_PAYLOAD_LIMIT_EXCEEDED 			= "payload_limit_exceeded";
	public static final String ERROR_MALFORMED_POST_DATA        			= "malformed_post_data";
	public static final String ERROR_MALFORMED_PARAMETER        			= "malformed_parameter";	
	public static final String ERROR_DATABASE_FAILED            			= "database_failed";
	public static final String ERROR_NOT_FOUND                  			= "resource_not_found";
	public static final String ERROR_INVALID_PARAMETER_VALUE    			= "invalid_parameter_value";
	public static final String ERROR_TIME_OUT							    = "request_timed_out";
	public static final String ERROR_UNSUPPORTED_MEDIA_TYPE					= "unsupported_media_type"; 
	public static final String ERROR_INTERNAL_SERVER_ERROR					= "internal_server_error";
	public static final String ERROR_CONFLICT								= "conflict_error";
	public static final String NOT_ACTIVATED_YET							= "not_activated_yet";
	
	@Expose
	public int code;

	@Expose
	public String id;

	@Expose
	public String desc;

	@Expose
	public String cause;

	@Expose
	public String location;

	@Expose
	public String auth_scheme;

	/**
	 * Marked to be skipped by Gson in both directions, so it is never written out or read back;
	 * toString still prints it.
	 */
	@Expose(serialize=false, deserialize=false)
	public Boolean show_cause;

	/**
	 * Set only by the four-argument New; the other factories and clone leave it null.
	 */
	@Expose
	public String req_id;

	/**
	 * Never assigned in this class and not copied by clone, so it stays 0 unless set from outside.
	 */
	@Expose
	public int errno;

	/**
	 * Package-private and mutable; the instances stored here are shared templates, which is why
	 * New always works on a clone rather than returning them.
	 */
	static Map<String, CError> errors_map;

	static {
		// A TreeMap orders keys by natural String order, so a null id passed to containsKey throws
		// NullPointerException instead of reaching the fallback branch.
		errors_map = new TreeMap<String, CError>();
		errors_map.put(ERROR_INVALID_REQUEST, new CError(400, ERROR_INVALID_REQUEST, "The request is missing a required parameter, includes an invalid parameter value, includes a parameter more than once, or is otherwise malformed.", "", "", "", false));
		errors_map.put(ERROR_UNAUTHORIZED_CLIENT, new CError(401, ERROR_UNAUTHORIZED_CLIENT, "The client is not authorized to request a token using this method.", "", "", "", false));
		errors_map.put(ERROR_ACCESS_DENIED, new CError(403, ERROR_ACCESS_DENIED, "The resource owner or authorization server denied the request.", "", "", "", false));
		errors_map.put(ERROR_UNSUPPORTED_RESPONSE_TYPE, new CError(400, ERROR_UNSUPPORTED_RESPONSE_TYPE, "The authorization server does not support obtaining a token using this method.", "", "", "", false));
		errors_map.put(ERROR_INVALID_SCOPE, new CError(400, ERROR_INVALID_SCOPE, "The requested scope is invalid, unknown, or malformed.", "", "", "", false));
		errors_map.put(ERROR_SERVER_ERROR, new CError(500, ERROR_SERVER_ERROR, "The authorization server encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false));
		errors_map.put(ERROR_TEMPORARILY_UNAVAILABLE, new CError(503, ERROR_TEMPORARILY_UNAVAILABLE, "The authorization server is currently unable to handle the request due to a temporary overloading or maintenance of the server.", "", "", "", false));
		errors_map.put(ERROR_UNSUPPORTED_GRANT_TYPE, new CError(400, ERROR_UNSUPPORTED_GRANT_TYPE, "The authorization grant type is not supported by the authorization server.", "", "", "", false));
		errors_map.put(ERROR_INVALID_GRANT, new CError(401, ERROR_INVALID_GRANT, "The provided authorization grant (e.g., authorization code, resource owner credentials) or refresh token is invalid, expired, revoked, does not match the redirection URI used in the authorization request, or was issued to another client.", "", "", "", false));
		errors_map.put(ERROR_INVALID_CLIENT, new CError(401, ERROR_INVALID_CLIENT, "Client authentication failed (e.g., unknown client, no client authentication included, or unsupported authentication method).", "", "", "", false));
        errors_map.put(ERROR_INACTIVE_CLIENT, new CError(401, ERROR_INACTIVE_CLIENT, "Client is valid and authenticated but hasn't been activated yet. Authorizations and Features are limited.", "", "", "", false));
		errors_map.put(ERROR_POST_PAYLOAD_LIMIT_EXCEEDED, new CError(413, ERROR_POST_PAYLOAD_LIMIT_EXCEEDED, "Posted data size exceeds the maximum allowed limit.", "", "", "", false));
		errors_map.put(ERROR_MALFORMED_POST_DATA, new CError(400, ERROR_MALFORMED_POST_DATA, "Malformed post data.", "", "", "", false));
		errors_map.put(ERROR_MALFORMED_PARAMETER, new CError(400, ERROR_MALFORMED_PARAMETER, "Malformed parameter.", "", "", "", false));
		errors_map.put(ERROR_DATABASE_FAILED, new CError(500, ERROR_DATABASE_FAILED, "Database failed to perform operation.", "", "", "", false));
		errors_map.put(ERROR_NOT_FOUND, new CError(404, ERROR_NOT_FOUND, "Requested resource not found.", "", "", "", false));
		errors_map.put(ERROR_INVALID_PARAMETER_VALUE, new CError(400, ERROR_INVALID_PARAMETER_VALUE, "At least one parameter has an invalid value.", "", "", "", false));
		errors_map.put(ERROR_TIME_OUT, new CError(408, ERROR_TIME_OUT, "Request takes too long to complete.", "", "", "", false));
		errors_map.put(ERROR_UNSUPPORTED_MEDIA_TYPE, new CError(415, ERROR_UNSUPPORTED_MEDIA_TYPE, "The Content-Encoding of the request is not supported by this server.", "", "", "", false));
		errors_map.put(ERROR_INTERNAL_SERVER_ERROR, new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false));
		errors_map.put(ERROR_CONFLICT, new CError(409, ERROR_CONFLICT, "The request conflicts with an existing resource.", "", "", "", false));
		errors_map.put(NOT_ACTIVATED_YET, new CError(204, NOT_ACTIVATED_YET, "The requested service is not active yet.", "", "", "", false));
	}

	/**
	 * Private, so instances come only from the static catalogue, clone and the New factories.
	 */
	private CError(int code, String id, String desc, String cause, String location, String scheme, Boolean show_cause) {
		this.code = code;
		this.id = id;
		this.desc = desc;
		this.cause = cause;
		this.location = location;
		this.auth_scheme = scheme;
		this.show_cause = show_cause;
	}

	/**
	 * Builds a new object from the same field values except req_id and errno, which start unset;
	 * Strings are shared, which is harmless because they are immutable, and setting cause or
	 * location on the copy leaves the template untouched.
	 */
	public CError clone() {
		return new CError(code, id, desc, cause, location, auth_scheme, show_cause);
	}

	/**
	 * Fills cause from the caller and always sets location to "DL". Example:
	 * New("resource_not_found", "no user 7") gives code 404, id resource_not_found, that cause and
	 * location "DL". An unknown id ignores the given cause and returns a 500
	 * internal_server_error.
	 */
	public static CError New(String id, String cause){
		CError new_err = null;
		if (!errors_map.containsKey(id))
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", " ", "", false);
		// Cloning here keeps the per-request cause and location off the shared template in
		// errors_map.
		new_err = errors_map.get(id).clone();
		if (new_err == null)
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", " ", "", false);
		new_err.cause = cause;
		new_err.location = "DL";
		return new_err;
	}

	/**
	 * Same lookup and copy as the two-argument form, but the caller chooses the location; an
	 * unknown id returns a 500 internal_server_error with empty cause and location.
	 */
	public static CError New(String id, String cause, String loc){
		CError new_err = null;
		if (!errors_map.containsKey(id))
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false);
		new_err = errors_map.get(id).clone();
		if (new_err == null)
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false);
		new_err.cause = cause;
		new_err.location = loc;
		return new_err;
	}

	/**
	 * Adds the request id to the copy as well; like the other overloads, an unknown id returns a
	 * 500 internal_server_error whose cause, location and req_id ignore the arguments.
	 */
	public static CError New(String id, String cause, String loc, String req_id){
		CError new_err = null;
		if (!errors_map.containsKey(id))
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false);
		new_err = errors_map.get(id).clone();
		if (new_err == null)
			return new CError(500, ERROR_INTERNAL_SERVER_ERROR, "The system encountered an unexpected condition that prevented it from fulfilling the request.", "", "", "", false);
		new_err.cause = cause;
		new_err.location = loc;
		new_err.req_id = req_id;
		return new_err;
	}

	@Override
	public String toString() {
		return "CError{" + "code=" + code + ", id="
				+ id + ", desc="
				+ desc + ", cause="
				+ cause + ", location="
				+ location + ", auth_scheme="
				+ auth_scheme + ", show_cause=" + show_cause + '}';
	}
}
