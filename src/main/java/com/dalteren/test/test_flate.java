/*
 * A command-line tool and self-check for FlateCompressor. main first runs two in-memory round
 * trips, a short text and a single byte. It then reads an operation, c or d, and one or more file
 * paths, compressing each file to name.c or decompressing it to name.d. The two file helpers
 * report failure as null or false instead of throwing, so a bad file is reported and skipped while
 * the rest are processed.
 */
package com.dalteren.test;

import com.dalteren.utils.StringUtils;
import com.dalteren.utils.compressor.FlateCompressor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class test_flate
{
    /**
     * Sizes the buffer from available() and reads once; any IOException gives null.
     */
    private static byte[] loadBinaryFile(String name)
    {
        try 
        { 
            DataInputStream dis = new DataInputStream(
                                                       new FileInputStream( name ) 
                                                                             ); 
            byte[] theBytes = new byte[dis.available()]; 
            dis.read(theBytes, 0, dis.available()); 
            dis.close(); 
            return theBytes; 
        } 
        catch (IOException e) { return null; } 
   }

    /**
     * Creates or truncates the file and writes every byte. It returns false on any IOException and
     * never returns null.
     */
    private static Boolean saveBinaryFile(String name, byte[] data)
    {
        try 
        { 
            DataOutputStream dos = new DataOutputStream(
                                                         new FileOutputStream( name ) 
                                                                           ); 
            dos.write( data, 0, data.length ); 
            dos.close(); 
        } 
        catch (IOException e) { return false; } 
        
        return true;
    }
    
    /**
     * throws Exception because the self-checks call getBytes("UTF-8"), which declares a checked
     * exception.
     */
    public static void main(String[] args) throws Exception
    {
        System.out.println( "=====================================================" );
        // Both self-checks run on every start, before the arguments are checked, so they run even
        // when the usage check then exits.
        test();
        System.out.println( "=====================================================" );
        test2();

        int i;
        for(i=0; i<args.length; i++)
        {
            System.err.println("Arg " + i + "='" + args[i] + "'");
        }
        // At least two arguments are needed: the operation, then one or more files.
        if (args.length < 1)
        {
            System.err.println( "[ERROR] Missing operation and input file!" );
            System.exit( 1 );
        }
        
        if (args.length < 2)
        {
            System.err.println( "[ERROR] Missing input file!" );
            System.exit( 1 );
        }

        String op = args[0];
        // Only the exact strings "c" and "d" are accepted; anything else exits with status 1.
        if (op.equals( "c" ) == false && op.equals( "d" ) == false)
        {
            System.err.println( "[ERROR] Operation can be \"c\" (Encrypt) or \"d\" (Decrypt)!" );
            System.exit( 1 );
        }
        
        // Starts at 1 because args[0] holds the operation.
        for(i=1; i<args.length; i++)
        {
            System.err.println( "Processing file '" + args[i] + "'" );
            byte [] in_buffer = loadBinaryFile( args[i] );
            System.err.println( "File loaded ..." );
            if (in_buffer == null) {
                System.err.println( "[ERROR] Failed to load file '" + args[i] + "'. Skipping ..." );
            }
            else 
            {
                if ( op.equals( "c" ) )
                {
                    // Compress
                    System.err.println( "Compressing ..." );
                    // Compressed output goes beside the input with a .c suffix; an existing file
                    // of that name is overwritten.
                    String outfile = args[i]+".c";

                    byte[] out_buffer = FlateCompressor.compress( in_buffer );

                    if (!saveBinaryFile( outfile, out_buffer )) {
                        System.err.println( "[ERROR] Failed to save file '" + outfile + "'!" );
                    }
                }
                else if ( op.equals( "d" ) )
                {
                    // Uncompress
                    System.err.println( "Decompressing ..." );
                    String outfile = args[i]+".d";
                    
                    // A null result means the data could not be decompressed, and then no output
                    // file is written.
                    byte[] out_buffer = FlateCompressor.decompress( in_buffer );
                    
                    if (out_buffer == null) {
                        System.out.println( "Failed to uncompress data!" );
                    }
                    else {
                     if (!saveBinaryFile( outfile, out_buffer )) {
                         System.err.println( "[ERROR] Failed to save file '" + outfile + "'!" );
                     }
                    }
                }
                
               
            }
        } 
        

    }
    
    
    /**
     * Round-trips a short UTF-8 string. Arrays.equals checks both length and content, so a
     * truncated or padded result reports Failed.
     */
    private static void test() throws Exception
    {
        String inputString = "blahblahblah??";
        byte[] input = inputString.getBytes("UTF-8");
        System.out.println("test: Input (" + input.length + "): '" + StringUtils.byteArray2String( input ) + "'.");

        System.out.println("test: TRACE 1");
        
        // A null result is treated as a compression failure and ends the check early.
        byte[] output = FlateCompressor.compress( input );
        
        if (output == null) {
            System.out.println("test: ERROR: Failed to compress!");
            return;
        }
        System.out.println("test: Compressed result (" + output.length + "): '" + StringUtils.byteArray2String( output ) + "'.");

        byte[] output2 = FlateCompressor.decompress( output );
        if (output2 == null) {
            System.out.println("test: ERROR: Failed to decompress!");
            return;
        }
        System.out.println("test: DeCompressed result (" + output2.length + "): '" + StringUtils.byteArray2String( output2 ) + "'.");

        if (Arrays.equals( output2, input ))
        {
            System.out.println( "test: Success!" );
        }
        else {
            System.out.println( "test: Failed!" );
        }
    }

    /**
     * Round-trips a single byte with value 1, the smallest non-empty input.
     */
    private static void test2() throws Exception
    {
        byte[] input = new byte[1];
        input[0] = 1;
        
        System.out.println("test2: Input (" + input.length + "): '" + StringUtils.byteArray2String( input ) + "'.");

        System.out.println("test2: TRACE 1");
        
        byte[] output = FlateCompressor.compress( input );
        
        if (output == null) {
            System.out.println("test2: ERROR: Failed to compress!");
            return;
        }
        System.out.println("test2: Compressed result (" + output.length + "): '" + StringUtils.byteArray2String( output ) + "'.");

        // Decompresses the bytes just produced, so a mismatch points at the pair of calls and not
        // at file handling.
        byte[] output2 = FlateCompressor.decompress( output );
        if (output2 == null) {
            System.out.println("test2: ERROR: Failed to decompress!");
            return;
        }
        System.out.println("test2: DeCompressed result (" + output2.length + "): '" + StringUtils.byteArray2String( output2 ) + "'.");
        
        if (Arrays.equals( output2, input ))
        {
            System.out.println( "test2: Success!" );
        }
        else {
            System.out.println( "test2: Failed!" );
        }
    }
}
