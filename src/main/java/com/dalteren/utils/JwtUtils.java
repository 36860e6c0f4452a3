/*
 * Checks a JWT before a request goes on, returning a CError for the first failed check, or null
 * when all pass. Each failure is also logged with the request ID and current thread ID.
 * hasJwtError checks presence, validity and a uid; hasAccessError compares the token's pid or
 * owner with the requested IDs, according to its data permission type.
 */
package com.dalteren.utils;

import com.dalteren.cerrors.CError;
import com.dalteren.model.core.DataPermissionType;
import com.dalteren.model.core.JWT;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JwtUtils {

	private static Logger _logger = LogManager.getLogger(JwtUtils.class);

	public static CError hasJwtError(JWT jwt, String location, String req_id) {

		// The checks run in this order so that later ones may call methods on jwt; each failure
		// uses the code "invalid_parameter_value".
		if (jwt == null) {
			CError cError = CError.New("invalid_parameter_value", "Missing JWT.", location);
			_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'Missing JWT at " + location + "'! Aborting ...");
			return cError;
		}

		if (!jwt.isValid()) {
			CError cError = CError.New("invalid_parameter_value", "Invalid JWT.", location);
			_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'Invalid JWT at " + location + "'! Aborting ...");
			return cError;
		}

		if (jwt.uid() == null) {
			CError cError = CError.New("invalid_parameter_value", "Missing UID.", location);
			_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'Missing JWT UID at " + location + "'! Aborting ...");
			return cError;
		}

		return null;

	}

	public static CError hasAccessError(JWT jwt, String location, String uid, String pid, String req_id) {

		// Uses "access_denied" as the error code; the argument named uid here becomes oid in the
		// full overload.
		return hasAccessError(jwt, location, uid, pid, "access_denied", req_id);

	}

	public static CError hasAccessError(JWT jwt, String location, String oid, String pid, String error, String req_id) {

		if (jwt == null || !jwt.isValid() || jwt.pid() == null) {
			CError cError = CError.New(error, "Invalid JWT.", location);
			_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'Invalid JWT at " + location + "'! Aborting ...");
			return cError;
		}

		if (DataPermissionType.DPT_PARTNER == jwt.dpt()) {

			// Partner tokens must carry exactly the requested pid; oid is not checked for them.
			if (!jwt.pid().equals(pid)) {
				CError cError = CError.New(error, "PID mismatch.", location);
				_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'PID mismatch at " + location + "'! Aborting ...");
				return cError;
			}

		} else {

			// Only DPT_USER tokens with a non-null oid are compared; other types, or a null oid,
			// pass.
			if (oid != null && jwt.dpt() == DataPermissionType.DPT_USER) {

				// A uid of "none" switches the comparison to did(): with uid "none", did "d7" and
				// oid "d7", the check passes.
				String owner_id = (jwt.uid().equals("none")) ? jwt.did() : jwt.uid();

				if (owner_id == null || !owner_id.equals(oid)) {
					CError cError = CError.New(error, "UID or DID mismatch.", location);
					_logger.error("Req #" + req_id + ": #" + Thread.currentThread().getId() + ": 'UID or DID mismatch at " + location + "' UID='" + jwt.uid() + "', DID='"
							+ jwt.did() + "'! Aborting ...");
					return cError;
				}

			}

		}

		return null;

	}

}
