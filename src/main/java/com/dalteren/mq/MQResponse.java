/*
 * Carries one queue reply: its identifiers, request type and scope, an error flag and an optional
 * payload. setData compresses the payload. It then keeps it inline as Base64 text, or stores it on
 * the shared file server when the estimated encoded message would exceed MQConfig.getMaxMsgLen(),
 * keeping only the returned file id; Content records which of the two was used. Data() reverses
 * that path by decoding or fetching, decompressing to the original Size, and deleting the stored
 * file once this succeeds. Every shared tool comes from MQResponseHelper's static fields, so its
 * init must have set the file server before an oversized payload is stored or fetched.
 */
package com.dalteren.mq;

import com.dalteren.cerrors.CError;

import java.io.ByteArrayInputStream;
import java.util.Base64;

public class MQResponse {
    public String Id;
    public String ObjectId;
    public MQRequestType Type;
    public MQRequestScope Scope;
    public MQContent Content;
    public String ReqId;
    /**
     * Length of the payload before compression, passed to decompress as the expected output size;
     * 0 when no payload is held.
     */
    public int Size;
    public boolean IsError;
    /**
     * Either Base64 text of the compressed payload or a file-server id, depending on Content; it
     * may be null, and Data() then returns an empty result.
     */
    private String Data;

    @Override
    public String toString() {
        // Content and the payload are not included, so payload text does not reach logs through
        // this method.
        return new StringBuffer(this.getClass().toString())
        .append("{ Id = ").append(Id)
        .append(", ObjectId = ").append(ObjectId)
        .append(", Type = ").append(Type)
        .append(", Scope = ").append(Scope)
        .append(", ReqId = ").append(ReqId)
        .append(", Size = ").append(Size)
        .append(", IsError = ").append(IsError)
        .append(" }").toString();
    }

    /**
     * The payload is stored through setData after Id, ObjectId and ReqId are set, since the size
     * estimate there counts their lengths. If storing fails, the CError itself is encoded,
     * compressed and sent inline as the payload, and IsError is forced to true whatever the caller
     * passed.
     */
    public MQResponse(String id, String obj_id, MQRequestType type, MQRequestScope scope, byte[] data, boolean is_error, String req_id) {
        this.Id = id;
        this.ObjectId = obj_id;
        this.Type = type;
        this.Scope = scope;
        this.IsError = is_error;
        this.ReqId = req_id;

        // A failed store can leave Content as MQCONTENT_FS_URL with Data null; the branch below
        // replaces that only if the error itself compresses.
        CError cerr = setData(data);
        if (cerr != null) {
            byte[] buf = MQResponseHelper._codec.encode(cerr);
            // Size is set to the encoded error's uncompressed length so Data() can decompress it
            // like any other payload.
            this.Size = buf.length;
            buf = MQResponseHelper._compressor.compress(buf);
            // If the error cannot be compressed either, the response carries the error flag alone.
            if (buf != null) {
                this.Content = MQContent.MQCONTENT_DATA;
                this.Data = new String(Base64.getEncoder().encode(buf));
            }
            this.IsError = true;
        }
    }

    /**
     * Returns null on success or a CError. A compression failure clears the payload, but a failed
     * file store keeps Size at the uncompressed length and Content at MQCONTENT_FS_URL.
     */
    public CError setData(byte[] data) {

        // A null payload is not an error: the response simply carries no content.
        if (data == null) {
            this.Size = 0;
            this.Data = null;
            this.Content = MQContent.MQCONTENT_NONE;
            return null;
        }

        // Size is taken before compression because Data() needs the original length to decompress.
        this.Size = data.length;
        MQResponseHelper._logger.debug(new StringBuilder("MQResponse: Uncompressed Data(").append(this.Size).append(")").toString());
        data = MQResponseHelper._compressor.compress(data);
        // Compressor failed
        if (data == null) {
            MQResponseHelper._logger.error("MQResponse: compression failed and returned null!");
            this.Size = 0;
            this.Data = null;
            this.Content = MQContent.MQCONTENT_NONE;
            return CError.New("internal_server_error", "Failed to compress data!", "DL:MQResponse:setData");
        }

        MQResponseHelper._logger.debug(new StringBuilder("MQResponse: Compressed Data(").append(data.length).append(")").toString());
        // Base64 turns every 3 bytes, rounded up, into 4 characters, plus 112 for the rest of the
        // message. For 1000 compressed bytes: (1002 / 3) * 4 = 1336, plus 112 gives 1448 before
        // the Id, ObjectId and ReqId lengths.
        int estimated_msg_encoded_size = 112 + ((data.length + 2) / 3 * 4); // base64 encoded message size
        // Identifier lengths are added as character counts, so the estimate treats each character
        // as one byte.
        if (this.Id != null)
            estimated_msg_encoded_size += this.Id.length();
        if (this.ObjectId != null)
            estimated_msg_encoded_size += this.ObjectId.length();
        if (this.ReqId != null)
            estimated_msg_encoded_size += this.ReqId.length();

        // With a limit of 1400, the 1448 estimate above sends the payload to the file server; with
        // a limit of 1500 it stays inline.
        if (estimated_msg_encoded_size > MQConfig.getMaxMsgLen()) {
            this.Content = MQContent.MQCONTENT_FS_URL;
            // A fresh id from the shared Uuid generator keeps each stored file name distinct
            // behind a fixed prefix.
            String file_name = new StringBuilder("nats-").append(MQResponseHelper._uuid.next()).toString();
            ByteArrayInputStream in = new ByteArrayInputStream(data);

            // The compressed bytes are stored rather than Base64 text, so Data() decompresses what
            // it reads without decoding it first.
            String file_id = MQResponseHelper._fs.Store(file_name, in);

            if (file_id != null) { // successfully stored the content
                MQResponseHelper._logger.debug(new StringBuilder("Stored ").append(data.length).append(" bytes of data to SeaWeedFS").toString());
                this.Data = file_id;
                return null;
            } else {
                MQResponseHelper._logger.error(new StringBuilder("Failed to Store ").append(data.length).append(" bytes of data to SeaWeedFS").toString());
                // The file server's own error is returned when it reports one; otherwise a generic
                // internal error is returned.
                if (MQResponseHelper._fs.isError()) {
                    return MQResponseHelper._fs.getError();
                }

                return CError.New("internal_server_error", "Unexpected state error.", "DL:MQResponse:setData");
            }
        } else {
            this.Content = MQContent.MQCONTENT_DATA;
            this.Data = new String(Base64.getEncoder().encode(data));
            return null;
        }
    }

    /**
     * Returns an MQDataResult whose data and err both stay unset when there is no payload; on
     * failure err is set and data may be null.
     */
    public MQDataResult Data() {
        MQDataResult result = new MQDataResult();

        // Checking for null Data first also covers a failed store that left Content as
        // MQCONTENT_FS_URL.
        if (this.Data == null || this.Content == MQContent.MQCONTENT_NONE) {
            return result;
        }

        switch (this.Content) {
            case MQCONTENT_NONE:
                break;
            case MQCONTENT_DATA:
                try {
                    // Malformed Base64 throws IllegalArgumentException, which is caught below,
                    // while a decompression failure shows up as a null result.
                    result.data = Base64.getDecoder().decode(this.Data);
                    result.data = MQResponseHelper._compressor.decompress(result.data, this.Size);
                    if (result.data == null) {
                        result.err = CError.New("internal_server_error", "Failed to decompress data.", "DL:MQResponse:Data");
                    }
                } catch (IllegalArgumentException e) {
                    MQResponseHelper._logger.error(new StringBuilder("Exception triggered while decoding data: '").append(e.getMessage()).append("'").toString());
                    MQResponseHelper._logger.debug(new StringBuilder("Data leading to error: '").append(this.Data).append("'").toString());
                    result.err = CError.New("internal_server_error", new StringBuilder("Exception triggered while decoding data: '").append(e.getMessage()).append("'.").toString(), "DL:MQResponse:Data");
                    return result;
                }
                break;
            case MQCONTENT_FS_URL: {
                // Data holds the id that Store returned, and it is used here as the key to read.
                byte[] data = MQResponseHelper._fs.Read(this.Data);
                if (data == null) {
                    if (MQResponseHelper._fs.isError()) {
                        result.err = CError.New("internal_server_error", new StringBuilder("Failed to fetch data from subsystem: '").append(MQResponseHelper._fs.getError().cause).append("'.").toString(), "DL:MQResponse:Data");
                        MQResponseHelper._logger.error(new StringBuilder("Failed to fetch data at URL: '").append(this.Data).append("' because '").append(MQResponseHelper._fs.getError().cause).append("'").toString());
                    }
                    // If Read returns null while the file server reports no error, the result
                    // comes back with neither data nor err.
                    return result;
                }

                result.data = MQResponseHelper._compressor.decompress(data, this.Size);
                if (result.data == null) {
                    result.err = CError.New("internal_server_error", new StringBuilder("Failed to decompress data received from subsystem ('").append(this.Data).append("').").toString(), "DL:MQResponse:Data");
                    MQResponseHelper._logger.error(new StringBuilder("Failed to decompress data retrieved from URL: '").append(this.Data).append("'").toString() );
                    return result;
                }

                // The stored file is removed only after decompression succeeds, so every failure
                // path above leaves it on the server; the outcome of Delete is not checked.
                MQResponseHelper._fs.Delete(this.Data);
                MQResponseHelper._logger.debug(new StringBuilder("Fetched ").append(result.data.length).append(" bytes of data from SeaWeedFS").toString());
                break;
            }
            // Reached only for Content values other than the three handled above.
            default:
                MQResponseHelper._logger.error(new StringBuilder("Unsupported Content type: '").append(this.Content.getValue()).append("'").toString());
                result.err = CError.New("internal_server_error", new StringBuilder("Unsupported content type (").append(this.Content.getValue()).append(").").toString(), "DL:MQResponse:Data");
                return result;
        }

        return result;
    }
}
