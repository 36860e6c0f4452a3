/*
 * A worker thread that polls a shared request provider forever and answers each request through
 * the server. A request whose data carries an error gets that error encoded, with an empty object
 * id and unknown type and scope. One with no error but no data gets an internal_server_error.
 * Otherwise its data is echoed back with the request's ids, type and scope. The codec is one
 * static instance shared by every worker.
 */
package com.dalteren.test;

import com.dalteren.cerrors.CError;
import com.dalteren.mq.MQDataResult;
import com.dalteren.mq.MQRequest;
import com.dalteren.mq.MQRequestProvider;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.MQResponse;
import com.dalteren.mq.MQServer;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;

class RequestProcessor
  extends Thread
{
  private int _id = 0;
  private MQRequestProvider _rp = null;
  private MQServer _server = null;
  
  private static IMQCodec _codec = MQCodecFactory.getDefault();
  
  public RequestProcessor(int id, MQRequestProvider rp, MQServer server, int max_req_process_time)
  {
    _id = id;
    _rp = rp;
    _server = server;
  }
    
  public void run()
  {
    // Worker thread
    
    System.err.println( "#" + _id + ": RequestProcessor started ..." );
    
    MQRequest req;
    while (true) 
    {
      req = _rp.get();
      // An empty poll sleeps 50 ms before retrying so an idle worker does not spin; an interrupt
      // is ignored and the loop goes on.
      if (req == null)
      {
        try
        {
          Thread.sleep( 50 );
        }
        catch(InterruptedException e)
        {
        }
        continue;
      }
      
      process( req );
    }
  }
  
  
  private void process(MQRequest req) 
  {
    System.err.println( "#" + _id + ": RequestProcessor received request #" + req.Id + ": >" + req.toString() + "<" );
    
    MQDataResult dr = req.Data();
    // The response carries the error flag true and the original ReqId, so the caller can match the
    // failure to its request.
    if (dr.err != null) {
      System.err.println( "#" + _id + ": RequestProcessor error id " + req.Id + " " + dr.err.toString() );
      byte[] data = _codec.encode(dr.err);
      MQResponse rsp = new MQResponse( req.Id, "", MQRequestType.MQRT_UNKNOWN, MQRequestScope.MQRS_UNKNOWN, data, true, req.ReqId);
      _server.send( rsp );
      return;
    }
    
    MQResponse rsp;
    // No error and no data means the payload could not be decoded; the reply keeps the request's
    // own object id, type and scope.
    if (dr.data == null)
    {
      System.err.println( "App Msg RequestProcessor: failed to decode data from request ..." );
      
      CError err = CError.New( "internal_server_error", "Failed to decode data from request.", "DL:test_mqserver:process" );
      byte[] data = _codec.encode(err);
      rsp = new MQResponse( req.Id, req.ObjectId, req.Type, req.Scope, data, true, req.ReqId);
    }
    else
    {     
      // The error flag is false, and the payload is the request's data passed straight through.
      rsp = new MQResponse( req.Id, req.ObjectId, req.Type, req.Scope, dr.data, false, req.ReqId);
    }

    _server.send( rsp );
  }
  
}
