package com.dalteren.mq;

import com.dalteren.cerrors.CError;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a message queue (MQ) request
 * 
 * 
 *
 */
public class MQRequest {
	/** Unique NATS request identifier used to map request & responses */
	public String Id;
	/** Unique Cumulis Service Object Identifier */
	public String ObjectId;
	/** Type:
	 * <br>- MQRequestType.MQRT_LIST or
	 * <br>- MQRequestType.MQRT_GET or
	 * <br>- MQRequestType.MQRT_CREATE or
	 * <br>- MQRequestType.MQRT_UPDATE or
	 * <br>- MQRequestType.MQRT_DELETE 
	 * */
	public MQRequestType Type;
	/** Scope:
	 * <br>- USER: Context user is used
	 * <br>- GROUP: Context org is used
	 * <br>- GLOBAL: Context is disregarded
	 *  */
	public MQRequestScope Scope;
	/** Content:
	 * <br>- MQContent.MQCONTENT_NONE: No serialized data sent
	 * <br>- MQContent.MQCONTENT_DATA: Serialized data sent in Data field
	 * <br>- MQContent.MQCONTENT_FS_URL: Serialized data sent by reference URL
	 *  */
	public MQContent Content;
	/** Request ID (RID): unique of request */
	public String ReqId;
	/** JSON Web Token */
	public String JWT;
	/** if Content Data is used, this is the size of uncompressed data. */
	public int Size;
	/** Contains the request data as described by content. */
	private String Data;
	/** Filtering information. */
	public Map<String, Object> Filters;
	/** A superset of all information exchanged between client and server */ 
	public MQRequestInfo ReqInfo;

	
	/**
	 * Adds a filter to the Filters map.
	 * 
	 * @param filter: filter name
	 * @param value: filter value
	 */
	public void Add_Filter(final String filter, Object value)
	{
		// adding a filter. It triggers the instantiation if required.
		if(this.Filters == null)
		{
			this.Filters = new HashMap<String, Object>();
		}
		this.Filters.put(filter, value);
	}
	
	/**
	 * Extract a filter from the Filters map.
	 *  
	 * @param filter: filter name
	 * @return value if filter exists, null otherwise.
	 */
	public Object Get_Filter(final String filter)
	{
		// getting a filter
		return this.Filters != null ? this.Filters.get(filter) : null;
	}
	
	/**
	 * Returns the request binary data.
	 * 
	 * Extracts the request's data according to Content field.
	 * 
	 * @return MQDataResult: a struct containing the data or 
	 * a CError instance if an error occurs.
	 */
	public MQDataResult Data() {
		MQDataResult result = new MQDataResult();
		
		// Null data, or Content NONE, yields a result with neither data nor err set.
		if(this.Data != null && this.Content != MQContent.MQCONTENT_NONE)
		{
			switch(this.Content)
			{
			case MQCONTENT_NONE:
				// no data carried
				return result;

	        case MQCONTENT_DATA:    
				// ok, we extract the base64 data, and decode to byte array
				// then, we must uncompress using lz4.
				try {
					// decode BASE64 & decompress using lz4
					result.data = Base64.getDecoder().decode(this.Data);
					// Size is the uncompressed length recorded by setData, needed by the
					// decompressor.
					result.data = MQRequestHelper._compressor.decompress(result.data, this.Size);
					if(result.data == null)
					{
						result.err = CError.New("internal_server_error",
								"Failed to decompress data.",
								"DL:MQRequest:Data");
					}
				}
				catch(IllegalArgumentException e) {
					MQRequestHelper._logger.error("Exception triggered while decoding data: '"+e.getMessage()+"'");
					MQRequestHelper._logger.debug("Data leading to error: '"+this.Data+"'");
					// this is a critical error we can't recover from. return an error.
					result.err = CError.New("internal_server_error", 
							"Exception triggered while decoding data: '"+e.getMessage()+"'.",
							"DL:MQRequest:Data");
					return result;
				}
				break;
	        case MQCONTENT_FS_URL:
				// If mode FS_URL, then, we fetch the data from the file server,
				// decompress it using lz4, then delete the file from the file
				// server.
	        	byte[] data = null;
	        	data = MQRequestHelper._fs.Read(this.Data);
	        	// A null read with no file server error returns a result with neither data nor err
	        	// set.
	        	if(data == null)
	        	{
	        		if(MQRequestHelper._fs.isError())
	        		{
	        			result.err = CError.New("internal_server_error", 
	        					"Failed to fetch data from subsystem: '"+MQRequestHelper._fs.getError().cause+"'.",
	        					"DL:MQRequest:Data");
	        			MQRequestHelper._logger.error("Failed to fetch data at URL: '"+this.Data
	        					+"' because '"+MQRequestHelper._fs.getError().cause+"'");
	        		}
	        		return result;
	        	} else
	        	{
	        		// We seem to have some data: decompress it and return
	        		result.data = MQRequestHelper._compressor.decompress(data, this.Size);
	        		if(result.data == null)
	        		{
	        			
	        			result.err = CError.New("internal_server_error", 
	        					"Failed to decompress data received from subsystem ('"+this.Data+"').",
	        					"DL:MQRequest:Data");
	        			MQRequestHelper._logger.error("Failed to decompress data retrieved from URL: '"+this.Data+"'");
	        			return result;
	        		}

	        		// Everything went OK. We can delete data from file system.
	        		MQRequestHelper._fs.Delete(this.Data);
	        		MQRequestHelper._logger.debug(String.format("Fetched %d bytes of data from SeaWeedFS", result.data.length));
	        	}
	            break;
	        default:
	        	MQRequestHelper._logger.error("Unsupported Content type: '"+this.Content.getValue()+"'");
				result.err = CError.New("internal_server_error", 
						"Unsupported content type ("+this.Content.getValue()+").",
						"DL:MQRequest:Data");
				break;
			}
		}

		return result;
		
	}
	
	/**
	 * Set the data of a message queue (MQ) request.
	 * 
	 * This procedure decides which is the best mode (store on the file server or not) based on the
	 * compressed size.
	 * Then, it stores the data in the request using structures
	 * 
	 * @param data : The data to set.
	 * 
	 * @return CError on failure, null on success.
	 * 
	 */
	public CError setData(byte[] data)
	{
		// Null data clears the request to mode NONE and counts as success.
		if(data == null)
		{
			this.Size = 0;
			this.Data = null;
			this.Content = MQContent.MQCONTENT_NONE; // set as mode none
			return null;
		}
	
		// Size keeps the uncompressed length; Data() needs it to decompress.
		this.Size = data.length;
		MQRequestHelper._logger.debug(String.format("MQRequest: Uncompressed Data(%d)", this.Size));
        
		byte[] data_compr = MQRequestHelper._compressor.compress(data);
		if(data_compr == null)
		{
			MQRequestHelper._logger.error("MQRequest: compression failed and returned null!");
			this.Size = 0;
			this.Data = null;
			this.Content = MQContent.MQCONTENT_NONE;
			return CError.New("internal_server_error",
					"Failed to compress data!",
					"DL:MQRequest:setData");
		}
		MQRequestHelper._logger.debug(String.format("MQRequest: Compressed Data(%d)", data_compr.length));
		// Compute the estimated message encoded size. It is compared to max message length.
		// It is complex only because we need to consider BASE64 bloat in case of usage of data
		// mode.
		int estimated_msg_encoded_size = 112
				+ (this.Id != null ? this.Id.length() : 0)
				+ (this.ObjectId != null ? this.ObjectId.length() : 0)
				+ (2 + data_compr.length)/3*4; // integer division approximates ceil
	    
		// Start state machine for deciding how much is sent to message queue.
	    if(estimated_msg_encoded_size > MQConfig.getMaxMsgLen())
	    {
	    	/* prepare FileStorage */
	    	this.Content = MQContent.MQCONTENT_FS_URL;
	    	// The generated id keeps file names distinct between requests.
	    	String file_name = "nats-" + MQRequestHelper._uuid.next();
	    	ByteArrayInputStream in = new ByteArrayInputStream(data_compr);
	    	String file_id = MQRequestHelper._fs.Store(file_name, in);
	    	if(file_id != null)
	    	{
	    		MQRequestHelper._logger.debug("Stored "+data_compr.length+" bytes of data to SeaWeedFS");
	    		this.Data = file_id;
	    	} else
	    	{
	    		MQRequestHelper._logger.error("Failed to Store "+data_compr.length+" bytes of data to SeaWeedFS");
	    		if(MQRequestHelper._fs.isError())
	    		{	// fs specific
	    			// On a store failure Content is already FS_URL while Data keeps its previous
	    			// value.
	    			return MQRequestHelper._fs.getError();
	    		} else
	    		{	// internal error
	    			return CError.New("internal_server_error",
						"Unexpected state error.",
						"DL:MQRequest:setData");
	    		}
	    	}
	    } else
	    {
	    	this.Content = MQContent.MQCONTENT_DATA;
	    	// Small payloads travel inline as base64 text of the compressed bytes.
	    	this.Data = new String(Base64.getEncoder().encode(data_compr));
	    }
		return null;
	}

}
