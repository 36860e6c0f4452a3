/*
 * Compresses or decompresses files with ZipCompressor, after first running a built-in round-trip
 * check. Main starts with test(), which compresses and decompresses a fixed string and compares
 * the bytes. It then expects an operation "c" or "d" followed by one or more file paths. Each file
 * is read whole into memory, transformed, and written beside the input with ".c" or ".d" appended.
 * A file that fails to load or transform is reported and skipped, while the remaining files are
 * still processed.
 */
package com.dalteren.test;

import com.dalteren.utils.StringUtils;
import com.dalteren.utils.compressor.ZipCompressor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class test_zip {

    /**
     * Reads the whole file in a single read call sized by available(), and returns null on any
     * IOException so main can skip that file.
     */
    private static byte[] loadBinaryFile(final String name) {
        try {
            final DataInputStream dis = new DataInputStream(new FileInputStream(name));
            final byte[] theBytes = new byte[dis.available()];
            dis.read(theBytes, 0, dis.available());
            dis.close();
            return theBytes;
        } catch (final IOException e) {
            return null;
        }
    }

    /**
     * Returns false on IO failure, which main reports.
     */
    private static Boolean saveBinaryFile(final String name, byte[] data) {
        try {
            final DataOutputStream dos = new DataOutputStream(new FileOutputStream(name));
            dos.write(data, 0, data.length);
            dos.close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Checks run in order: at least one argument, then at least two, then a valid operation. Each
     * failure exits with code 1 before any file is touched.
     */
    public static void main(String[] args) throws Exception {
        test();

        for (int i = 0; i < args.length; i++) {
            System.err.println("Arg " + i + "='" + args[i] + "'");
        }

        if (args.length < 1) {
            System.err.println("[ERROR] Missing operation and input file!");
            System.exit(1);
        }

        if (args.length < 2) {
            System.err.println("[ERROR] Missing input file!");
            System.exit(1);
        }

        String op = args[0];

        if (!op.equals("c") && !op.equals("d")) {
            System.err.println("[ERROR] Operation can be \"c\" (Encrypt) or \"d\" (Decrypt)!");
            System.exit(1);
        }

        // Every argument from index 1 on is an input file, and each is handled independently.
        for (int i = 1; i < args.length; i++) {
            System.err.println("Processing file '" + args[i] + "'");

            String outfile;

            // Load file in memory
            byte[] in_buffer = loadBinaryFile(args[i]);
            System.err.println("File loaded ...");
            if (in_buffer == null) {
                System.err.println("[ERROR] Failed to load file '" + args[i] + "'. Skipping ...");
                continue;
            }

            // Let's compress and save
            if (op.equals("c")) {
                System.err.println("Compressing ...");

                // The output name is the input path plus ".c", so "a.txt" becomes "a.txt.c";
                // FileOutputStream overwrites any existing file with that name.
                outfile = args[i] + ".c";

                byte[] out_buffer = ZipCompressor.compress(in_buffer);
                if (out_buffer != null) {
                    if (!saveBinaryFile(outfile, out_buffer)) {
                        System.err.println("[ERROR] Failed to save file '" + outfile + "'!");
                    }
                } else {
                    System.err.println("[ERROR] Failed to compress '" + args[i] + "'. Skipping ...");
                }
            } else // Let's decompress and save
             if (op.equals("d")) {
                    System.err.println("Decompressing ...");

                    // Decompressing "a.txt.c" writes "a.txt.c.d"; the original name is not
                    // restored.
                    outfile = args[i] + ".d";

                    byte[] out_buffer = ZipCompressor.decompress(in_buffer);
                    if (out_buffer == null) {
                        System.out.println("Failed to uncompress file '" + args[i] + "'. Skipping ...");
                        continue;
                    }
                    if (!saveBinaryFile(outfile, out_buffer)) {
                        System.err.println("[ERROR] Failed to save file '" + outfile + "'!");
                    }
                }
        }
    }

    /**
     * Round-trips a 14-byte UTF-8 string through compress and decompress, printing each stage. It
     * reports Success only if Arrays.equals finds the result byte-identical to the input, and a
     * null from either step ends the check early.
     */
    private static void test() throws Exception {
        String inputString = "blahblahblah??";
        byte[] input = inputString.getBytes("UTF-8");

        System.out.println("test2: Input (" + input.length + "): '" + StringUtils.byteArray2String(input) + "'.");

        System.out.println("test2: TRACE 1");

        byte[] output = ZipCompressor.compress(input);
        if (output == null) {
            System.out.println("test2: ERROR: Failed to compress!");
            return;
        }
        System.out.println("test2: Compressed result (" + output.length + "): '" + StringUtils.byteArray2String(output) + "'.");
        byte[] output2 = ZipCompressor.decompress(output);
        if (output2 == null) {
            System.out.println("test2: ERROR: Failed to decompress!");
            return;
        }
        System.out.println("test2: DeCompressed result (" + output2.length + "): '" + StringUtils.byteArray2String(output2) + "'.");

        if (Arrays.equals(output2, input)) {
            System.out.println("test2: Success!");
        } else {
            System.out.println("test2: Failed!");
        }
    }

}
