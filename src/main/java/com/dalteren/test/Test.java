/*
 * A benchmark thread that pulls a set number of ids from a shared generator into its own list and
 * logs how many milliseconds that took. The list is public so the caller can read it once the
 * thread ends.
 */
package com.dalteren.test;

import com.dalteren.utils.Uuid;

import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class Test 
  extends Thread
{
  private static Logger _logger = LogManager.getLogger( Test.class );

  public List<String> _uuid_list;
  
  Uuid _uuid;
  long _nb_uuid;
  String _tname;
  long _tid;
  
  public Test(Uuid uuid, long nb_uuid)
  {
    _uuid = uuid;
    _nb_uuid = nb_uuid;
    _uuid_list = new LinkedList<String>();
  }
  

  public void run()
  {
    // Read inside run, so they describe this worker thread.
    _tid = this.getId();
    _tname = this.getName();
    
    _logger.info( "#" + _tid + " Started" );
    
    long glob_ref_time = System.currentTimeMillis();
    
    // Generate the UUIDs
    for (long i = 0L; i < _nb_uuid; i++)
    {
      String u = _uuid.next();
      _uuid_list.add(u);
    }

    long glob_cur_time = System.currentTimeMillis();
    _logger.info( "#" + _tid + " Completed in " + (glob_cur_time-glob_ref_time) + "ms." );
  }
}
