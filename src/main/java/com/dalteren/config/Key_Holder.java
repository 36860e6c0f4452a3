/*
 * Keeps string secrets read from a JSON key file, stored only in encrypted form under a
 * per-instance random key. load reads and parses the file, encrypts every value into the map and
 * deletes the file. get decrypts one value on each call. Secrets therefore live in memory as
 * ciphertext, and the source file is gone after a successful load.
 */
package com.dalteren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalteren.utils.Uuid;
import com.dalteren.utils.encoder.Blowfish;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Key_Holder {

  private static Uuid _uuid = new Uuid();
  /**
   * The first 12 characters of a fresh Uuid become the Blowfish key.
   */
  private static final int ENC_KEY_SIZE = 12;
  
  private Map<String, String> _data = new HashMap<String, String>();
  private String _enc_key = null;
  
  public Key_Holder() {
    // Locks the Uuid generator because it is static and shared across instances.
    synchronized (_uuid) {
      _enc_key = _uuid.next().substring(0, ENC_KEY_SIZE);
    }
  }
  
  /**
   * Returns false without deleting the file if reading or parsing fails. An empty file makes Gson
   * return null, which then fails in the encryption loop. Entries encrypted before a failure stay
   * in the map.
   */
  public Boolean load( String key_file)
  {
      HashMap <String, String> data = null;
      try (BufferedReader buffered_reader = new BufferedReader( new FileReader( key_file))) {
        StringBuffer string_buffer = new StringBuffer();
        String line = null;
        
        // Lines are concatenated without separators; JSON whitespace between tokens is not needed.
        while( (line = buffered_reader.readLine()) != null) {
            string_buffer.append( line);
        }
        
        GsonBuilder gson_builder = new GsonBuilder();
        Gson gson = null;
        Type hash_type = new TypeToken<HashMap<String,String>>(){}.getType();
        gson = gson_builder.disableHtmlEscaping().create();
        data = gson.fromJson( string_buffer.toString(), hash_type);
      }
      catch( IOException ex) {
        System.err.println( "[ERROR] Error while reading file " + key_file + ": '" + ex.getMessage() + "'");
        return false;
      }
      catch( Exception ex) {
        System.err.println( "[ERROR] Error while processing file " + key_file + ": '" + ex.getMessage() + "'");
        return false;
      }
      
      // Encrypt data and drop all plain data
      try {
        for( Map.Entry<String, String> entry : data.entrySet()) {
          String enc_data = Blowfish.encrypt( _enc_key, entry.getValue());
          _data.put( entry.getKey(), enc_data);
        }
      }
      catch( Exception ex) {
        System.err.println( "[ERROR] Error while encrypting data: '" + ex.getMessage() + "'");
        return false;
      }
      
      // Drops the plaintext map and requests a collection; the JVM may ignore both the gc and
      // finalization requests.
      data.clear();
      data = null;
      System.gc();
      System.runFinalization();
      
      // The overall result is the delete result, so a failed delete reports failure even though
      // the keys are loaded.
      return delete( key_file);
  }
  
  /**
   * Returns null for an unknown key or a decryption error; it never returns the stored ciphertext.
   */
  public String get( String key)
  {
    if( !_data.containsKey(key)) {
      return null;
    }
    
    String enc_data = _data.get( key);
    String result = null;
    
    try {
      result = Blowfish.decrypt( _enc_key, enc_data);
    }
    catch( Exception ex) {
      System.err.println( "[ERROR] Failed to decrypt date for key '" + key + "': '" + ex.getMessage() + "'");
      return null;
    }
    
    return result;
  }
  
  private Boolean delete( String key_file)
  {
    
    try {
      // deleteIfExists does not fail on a missing file, so an already removed file still gives
      // true.
      Files.deleteIfExists(Paths.get( key_file));
    } 
    catch (NoSuchFileException e) {
      System.err.println("[ERROR] File " + key_file + " doesn't exist!");
      return false;
    } 
    catch (IOException e) {
      System.err.println( "[ERROR] Failed deleting File " + key_file + ":" + e.getMessage());
      return false;
    }

    return true;
  }
}
