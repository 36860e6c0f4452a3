/*
 * A round-trip check for the CBOR database codec. Each of fifteen JSON track files under data/ is
 * loaded, encoded, decoded and compared with the original, printing OK or FAILED per track. The
 * track's name bytes go to both encode and decode, so the same value must be given on each side.
 * Any failure to load, encode or decode exits with status 1.
 */
package com.dalteren.test;

import com.dalteren.db.codec.CborDBCodec;
import com.dalteren.model.tracker.Track;
import com.dalteren.model.tracker.TrackLogic;
import com.dalteren.utils.JsonUtils;

public class test_cbordbcodec
{

    public static void main(String[] args)
    {
        CborDBCodec codec = new CborDBCodec();

        String[] l_filenames = { "TestTrack01.json", "TestTrack02.json", "TestTrack03.json", "TestTrack04.json", "TestTrack05.json", "TestTrack06.json", "TestTrack07.json", "TestTrack08.json", "TestTrack09.json", "TestTrack10.json", "TestTrack11.json", "TestTrack12.json", "TestTrack13.json", "TestTrack14.json", "TestTrack15.json" };

        Track[] tracks = new Track[l_filenames.length];
        int i;
        for( i=0; i < l_filenames.length; i++ )
        {
            tracks[i] = JsonUtils.file_2_object( "data/" + l_filenames[i], Track.class );
            if( tracks[i] == null ) 
            {
                System.out.print( "Failed to load data file '" + l_filenames[i] + "'" );
                System.exit( 1 );
            }
            
            Track t1 = tracks[i];
            
            
            byte[] data = codec.encode( t1, t1.getName().getBytes() );
            if( data == null ) 
            {
                System.out.print( "Failed to encode '" + l_filenames[i] + "'" );
                System.exit( 1 );
            }
            
            // Decoding takes the same name bytes as encoding; a track whose name differs after the
            // round trip would not match here.
            Track t2 = codec.decode( data, Track.class, t1.getName().getBytes() );
            if( t2 == null ) 
            {
                System.out.print( "Failed to decode '" + l_filenames[i] + "'" );
                System.exit( 1 );
            }

            // Saves the decoded track as JSON in the working directory, under the file name plus
            // .cbor, for inspection.
            JsonUtils.object_2_file( t2, l_filenames[i]+".cbor", false );
            
            // %02d pads the index, giving "Track 01" to "Track 15".
            System.out.print( "Testing Track " + String.format( "%02d", (i+1) ) + " ... " );
            if( TrackLogic.are_equal( t1, t2 ) )
                System.out.println( "OK" );
            else
                System.out.println( "FAILED" );
        }

    }

}
