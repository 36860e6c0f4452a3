/*
 * Adapts a SeaweedFS client to IFileServer. The constructor starts one FileSource, and each
 * operation wraps its connection in a new FileTemplate, calls one template method, and maps the
 * result or exception to a return value. Every public operation first calls resetError and on
 * failure records a CError through setError, so isError and getError describe only the latest call
 * on this instance. Not-found in Update and Exists returns false without recording an error, which
 * lets a caller tell absence from failure. Read buffers the whole file in memory.
 */
package com.dalteren.fs;

import com.dalteren.cerrors.CError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lokra.seaweedfs.core.FileSource;
import org.lokra.seaweedfs.core.FileTemplate;
import org.lokra.seaweedfs.core.file.FileHandleStatus;
import org.lokra.seaweedfs.core.http.StreamResponse;
import org.lokra.seaweedfs.exception.SeaweedfsFileNotFoundException;

public class SeaWeedFSCli implements IFileServer {

	private static Logger _logger = LogManager.getLogger(SeaWeedFSCli.class);

	/**
	 * Started once in the constructor; every operation builds its FileTemplate over this source's
	 * connection.
	 */
	private FileSource _file_source;
	
	// error data
    private CError _error;
    /**
     * _error_msg mirrors the cause of _error, and _is_error stays true from setError until the
     * next resetError.
     */
    private String _error_msg = null;
    private Boolean _is_error = false;
	
	/**
	 * If startup throws IOException, the constructor logs it and returns before resetError, so the
	 * error fields keep their initial values and nothing reports the failure.
	 */
	public SeaWeedFSCli(String server_addr, int server_port) {
		_file_source = new FileSource();
        _file_source.setHost(server_addr);
        _file_source.setPort(server_port);

        try {
        	_file_source.startup();
        } catch(IOException e) {
        	_logger.error("Failed to instantiate SeaWeedFSCli: '" + e.getMessage() + "'");
        	return;
        }
        
        resetError();
	}

	// Store : save new or overwrite existing data.
	//
	// returns: id of the data on success. null otherwise
	@Override
	public String Store(String fileName, InputStream is) {
		FileTemplate template = new FileTemplate(_file_source.getConnection());
		FileHandleStatus fhs;

		resetError();
		try {
			// Any IOException from the save is recorded as database_failed and yields null.
			fhs = template.saveFileByStream(fileName, is);
		} catch(IOException e) {
			_logger.error("Failed to saveFile: '" + e.getMessage() + "'");
			setError(CError.New("database_failed", "Failed to save file due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:Store"));
			return null;
		}

		// The returned file id is the handle that Read, Update, Delete and Exists take.
		return fhs.getFileId();
	}

	// Read : read the data stored at id.
	//
	// returns byte[] on success, null otherwise
	@Override
	public byte[] Read(String id) {
		FileTemplate template = new FileTemplate(_file_source.getConnection());
		StreamResponse sr;
		
		resetError();
		try {
			sr = template.getFileStream(id);
		} catch(SeaweedfsFileNotFoundException e) {
			_logger.error("Failed to read file '" + id + "' as it doesn't exist: '" + e.getMessage() + "'");
			setError(CError.New("resource_not_found", "Failed to read file '" + id + "' as it doesn't exist.", "DL:SeaWeedFSCli:Read"));
			return null;
		} catch(IOException e) {
        	_logger.error("Failed to read: '" + e.getMessage() + "'");
        	setError(CError.New("database_failed", "Failed to read file due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:Read"));
        	return null;
		}
		
		// A non-200 status is recorded as an error, and its body is not returned as the file.
		if(sr.getHttpResponseStatusCode() != 200) {
			_logger.error("Failed to read due to status code " + sr.getHttpResponseStatusCode());
			setError(CError.New("database_failed", "Failed to read file due status code: '" + sr.getHttpResponseStatusCode() + "'.", "DL:SeaWeedFSCli:Read"));
			return null;
		}
		
		InputStream is = sr.getInputStream();
		// A missing body returns null with no error recorded, so isError stays false here.
		if(is == null) {
			return null;
		}

		// The body is drained into a byte array by readFromStream.
		return readFromStream(sr.getInputStream());
	}

	// Update : update the data stored at id.
	//
	// returns true on success, false otherwise
	@Override
	public Boolean Update(String id, InputStream is) {
		FileTemplate template = new FileTemplate(_file_source.getConnection());
		FileHandleStatus fhs;
		
		resetError();
		try {
			// A not-found file or an I/O error returns false, and only the I/O case sets an error.
			fhs = template.updateFileByStream(id, "", is);
		} catch(SeaweedfsFileNotFoundException e) {
			_logger.error("Failed to update file '" + id + "' as it doesn't exist: '" + e.getMessage() + "'");
			return false;
		} catch(IOException e) {
        	_logger.error("Failed to update file '" + id + "': '" + e.getMessage() + "'");
        	setError(CError.New("database_failed", "Failed to update file '" + id + "' due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:Read"));
        	return false;
		}
		
		// A null status also yields false with no error recorded.
		if(fhs == null) {
			return false;
		}

		// TODO: compare id and stored_id
       return true; 
	}

	// Delete : Delete the data stored at id.
	//
	// returns true on success, false otherwise
	@Override
	public Boolean Delete(String id) {
		FileTemplate template = new FileTemplate(_file_source.getConnection());
		
		resetError();
		try {
			// Only IOException is caught, and success means deleteFile returned without throwing.
			template.deleteFile(id);
		} catch(IOException e) {
			_logger.error("Failed to delete: '" + e.getMessage() + "'");
        	setError(CError.New("database_failed", "Failed to delete file due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:Delete"));
			return false;
		}

		return true;
	}

	// Exists : Check if the data stored at id exists.
	//
	// returns true if it exists, false otherwise
	@Override
	public Boolean Exists(String id) {
		FileTemplate template = new FileTemplate(_file_source.getConnection());
		FileHandleStatus fhs;
		
		resetError();
		try {
			fhs = template.getFileStatus(id);
		} catch(SeaweedfsFileNotFoundException e) {
			// Not-found returns false with no error recorded, so after false isError separates a
			// missing file (false) from a failed check (true).
			return false;
		} catch(IOException e) {
			_logger.error("Failed to check file existence: '" + e.getMessage() + "'");
			setError(CError.New("database_failed", "Failed to check file existence due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:Exists"));
			return false;
		}

		// A null status is treated as absent, again with no error recorded.
		if(fhs == null) {
			return false;
		}

		// TODO: compare id and stored_id
       return true; 
	}


	/**
	 * Sets all three error fields together; they stay set until the next public operation calls
	 * resetError.
	 */
	private void setError(CError cerr) {
        _error = cerr;
        _error_msg = cerr.cause;
        _is_error = true;
    }

    public void resetError() {
        _error = null;
        _is_error = false;
        _error_msg = null;
    }

    @Override
    public Boolean isError() {
        return _is_error;
    }

    public String getErrorMsg() {
        return _error_msg;
    }

    @Override
    public CError getError() {
        return _error;
    }

    /**
     * Copies the stream in chunks of up to 65536 bytes until read returns -1; a 150000-byte body
     * takes at least three reads, e.g. 65536, 65536 and 18928, then -1. On IOException it records
     * database_failed and returns null, dropping the bytes read so far.
     */
    private byte[] readFromStream(InputStream is)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer = new byte[65536];
        try {
            while (true) {
                int r = is.read(buffer);

                if (r == -1) {
                    break;
                }

                output.write(buffer, 0, r);
            }
        } catch (IOException e) {
            _logger.error("Failed to read from InputStream received from SeaWeedFS: '" + e.getMessage() + "'");
            setError(CError.New("database_failed", "Failed to read from SeaWeedFS due I/O Exception: '" + e.getMessage() + "'.", "DL:SeaWeedFSCli:readFromStream"));
            return null;
        }

        return output.toByteArray();
    }
}
