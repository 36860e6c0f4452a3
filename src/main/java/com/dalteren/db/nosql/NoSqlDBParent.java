/*
 * Base for data-access classes that share one injected INoSqlDB_C and IDBCodec plus a new Uuid; it
 * wraps connecting, JWT checks and closing so each subclass uses the same handle and error codes.
 */
package com.dalteren.db.nosql;

import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.db.codec.IDBCodec;
import com.dalteren.model.core.JWT;
import com.dalteren.utils.JwtUtils;
import com.dalteren.utils.Uuid;

/**
 * Common helper functions shared by the NoSQL database accessors.
 */
public class NoSqlDBParent {
    protected INoSqlDB_C _nosqldb;
    protected IDBCodec _dbcodec;
    protected Uuid _uuid;

    public NoSqlDBParent(INoSqlDB_C _nosqldb, IDBCodec dbcodec) {
        this._nosqldb = _nosqldb;
        this._dbcodec = dbcodec;
        this._uuid = new Uuid();
    }

    /**
     * Returns true or throws; the boolean from connect is ignored and any CException from it is
     * replaced by a generic internal_server_error.
     */
    protected boolean _connect() throws CException {
        if (this._nosqldb != null) {
            try {
                this._nosqldb.connect();
                return true;
            } catch (CException e) {
                throw new CException(CError.New(
                        "internal_server_error",
                        "Failed to connect to database.",
                        "DL:NoSQL:connect"));
            }
        } else {
            // A null handle is reported as an exception, never as false.
            throw new CException(CError.New(
                    "internal_server_error",
                    "Attempted to connect with a null _nosqldb object!",
                    "DL:NoSQL:connect"));
        }
    }

    /**
     * This will check if the jwt is valid or not
     */
    protected CError validate_jwt(JWT jwt, String location, String req_id) {
        return JwtUtils.hasJwtError(jwt, location, req_id);
    }

    /**
     * This will check if the jwt allows permission with regard to the uid and pid
     */
    protected CError has_access(JWT jwt, String uid, String pid, String location, String req_id) {
        // JwtUtils takes location before uid and pid, unlike this method's parameter order.
        return JwtUtils.hasAccessError(jwt, location, uid, pid, req_id);
    }

    public void close() {
        // With no handle, close does nothing instead of throwing.
        if (this._nosqldb != null) {
            this._nosqldb.close();
        }
    }
}
