/*
 * Produces 20-character identifiers by hashing with SHA-1 and encoding the digest with a raw
 * ABase64 encoder. The static block gathers local host address bytes once per class load. Each
 * instance's init() then hashes the salt, the time, the thread id, the Linux pid and those network
 * bytes into a per-instance seed. next() hashes a rising counter, a XorOshiro128P output and that
 * seed, while fromSeed() hashes only a caller string plus the salt, so equal inputs give equal
 * ids. Both methods use the instance's single MessageDigest while holding the instance lock.
 */
package com.dalteren.utils;

import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.utils.encoder.ABase64;
import com.dalteren.utils.prng.SplitMix64;
import com.dalteren.utils.prng.XorOshiro128P;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Uuid generator
 */
public class Uuid {
    
    /**
     * Lowercased once so that init() can match "linux" with a plain indexOf.
     */
    private static String OS = System.getProperty("os.name").toLowerCase();
    /**
     * Hashed into every seed and every fromSeed result, so changing it changes all ids that
     * fromSeed derives.
     */
    private static final String SALT = "SALT_PLACEHOLDER";
    
    /**
     * Filled once in the static block and shared by all instances; init() appends its whole
     * 3000-byte backing array, not only the written part.
     */
    private static ByteBuffer _bb_net = ByteBuffer.allocate(3000);
    /**
     * A 20-byte SHA-1 digest built in init() and appended to every next() input.
     */
    private byte[] _seed;
    private SplitMix64 _sm;
    private XorOshiro128P _xor;
    private ABase64.Encoder _abase64enc;
    private MessageDigest _digest;
    /**
     * Starts at the construction time in milliseconds and is incremented before each use, so
     * successive next() calls on one instance hash different counter values.
     */
    private long _counter;
    
    /**
     * Anchored to the whole string and allows letters, digits and hyphens; next_alpha() tests
     * results against it.
     */
    private static Pattern alphaPattern;
    
    static {
        try {
            InetAddress localhost = InetAddress.getLocalHost();
            // Lists every address that resolves for the canonical host name, to add more
            // host-specific bytes.
            InetAddress [] allMyIps = InetAddress.getAllByName(localhost.getCanonicalHostName());
            
            if (localhost != null) {
                _bb_net.put(localhost.getHostAddress().getBytes());
            }
            
            // Per-address strings are added only when more than one address resolves.
            if (allMyIps != null && allMyIps.length > 1) {
                for (int i=0; i<allMyIps.length; i++) {
                    _bb_net.put(allMyIps[i].toString().getBytes());
                }
            }
        } catch(UnknownHostException e) {
            System.err.println("[ERROR] Failed to list all network interface :'" + e.getMessage() + "'");
            System.err.println("[ERROR] Seed for pseudo random generated might not have been properly seeded. Thus generated UUID might not be good.");
            // Ends the JVM, so the class never finishes loading without its network bytes.
            System.exit(1);
        }
        
        alphaPattern = Pattern.compile("^[a-zA-Z0-9-]*$");
    }
    
    /**
     * Default constructor
     */
    public Uuid() {
    	
    	_digest = null;
    	_counter = System.currentTimeMillis();
    
        // Instantiate raw Base64 encoder
        _abase64enc = ABase64.getRawEncoder();
                
        try {
            // The instance keeps its own digest object, used by both next() and fromSeed().
            _digest = (MessageDigest)MessageDigest.getInstance("SHA1").clone();
        } catch (NoSuchAlgorithmException e) {
            _digest = null;
            System.err.println("[ERROR] Failed to retrieve SHA1 instance! :'" + e.getMessage() + "'");
            System.err.println("[ERROR] Uuid won't work!");
            System.exit(1);
        } catch (CloneNotSupportedException e) {
            System.err.println("[ERROR] Failed to clone :'" + e.getMessage() + "'");
            System.err.println("[ERROR] Uuid won't work!");
            _digest = null;
            System.exit(1);
        }
        
        // Must run after _digest is set, because init() calls _digest.digest.
        init();
    }
    
    /**
     * Generates next UUID
     * @return generated UUID
     */
    public String next() {
        // Locks the instance, as fromSeed does, so callers sharing one instance are serialized.
        // Counter, PRNG state and the shared digest must advance together.
        synchronized(this) {
            // 36 bytes hold exactly 8 for the counter, 8 for the PRNG value and 20 for the seed.
            ByteBuffer bb = ByteBuffer.allocate(36);
            
            _counter += 1;
            bb.putLong(_counter);
            bb.putLong(_xor.next());
            
            bb.put(_seed);
            // digest() hashes the full array and resets the digest, and only the first 20
            // characters of the encoded hash are kept.
            return(new String(_abase64enc.encode(_digest.digest(bb.array())))).substring(0, 20);
        }
    }
    
    /**
     * Calls next() up to 10 times and returns the first id that matches alphaPattern; if all 10
     * fail, it throws a CException with the code internal_server_error.
     */
    public String next_alpha() throws CException {
        String result = null;
        
        for (int retries = 10; retries > 0; retries--) {
            result = next();
            
            if (alphaPattern.matcher(result).find()) {
                return result;
            }
        }
        
        CError err = CError.New("internal_server_error",
                "Couldn't generate ID",
                "Utils:Uuid:next_alpha");
        throw new CException(err);
    }
    
    /**
     * Generate next deterministic UUID from seed
     * @param seed used to generate UUID
     * @return UUID generated from seed
     */
    public String fromSeed(String seed) {
        // 200 bytes hold the seed, cut to fit, followed by the salt.
        ByteBuffer bb = ByteBuffer.allocate(200);
        
        if (seed == null) {
            // A null seed hashes like an empty one, so both give the same id.
            seed = "";
        }
        
        /* Put seed first */
        synchronized(this) {
            // The salt's length is reserved at the end, so seed bytes past that point are dropped
            // and seeds that share that prefix give the same id.
            int remaining_space = 200 - SALT.length();
            byte[] seed_bytes = seed.getBytes();
            
            if (seed_bytes.length <= remaining_space) {
                bb.put(seed_bytes);
            } else {
                bb.put(seed_bytes, 0, remaining_space);
            }

            bb.put(SALT.getBytes());
        }
        
        // Copies only the written bytes; clear() resets the position to 0 so that get() reads from
        // the start and the unused tail is never hashed.
        int pos = bb.position();
        byte[] buffer = new byte[pos];
        bb.clear();
        bb.get(buffer, 0, pos);
        
        // next() locks on this too, so the two methods are serialized on the shared digest.
        synchronized(this) {
            /* Generate UUID; the final signature contains 20 characters */
            return (new String(_abase64enc.encode(_digest.digest(buffer)))).substring(0, 20);
        }
    }
    
    
    /**
     * Initializes generator
     */
    private void init() {
        // SplitMix64, seeded with the time, supplies the two state words that XorOshiro128P needs.
        _sm = new SplitMix64(System.currentTimeMillis());
        _xor = new XorOshiro128P(_sm.next(), _sm.next());
        
        // 5000 bytes hold the salt, 8 bytes of time, 8 of thread id, 4 of pid and the 3000 network
        // bytes.
        ByteBuffer bb = ByteBuffer.allocate(5000);

        // Put salt in the buffer
        bb.put(SALT.getBytes());
        
        long epoch = System.currentTimeMillis();
        bb.putLong(epoch);
        
        long threadId = Thread.currentThread().getId();
        if (threadId != 0) {
            bb.putLong(threadId);
        }
        
        if (OS.indexOf("linux") >= 0) {
            try {
                // /proc/self resolves to the process's own directory, whose name is the pid; this
                // is tried only on Linux.
                int pid = Integer.parseInt((new File("/proc/self")).getCanonicalFile().getName());
                bb.putInt(pid);
            } catch (IOException e) {
                /* This is ok, we lose one potential entropy source but this is not a problem */
            }
        }
        
        bb.put(_bb_net.array());

        
        // Hashes only the written part of the buffer.
        int pos = bb.position();
        byte[] buffer = new byte[pos];
        bb.clear();
        bb.get(buffer, 0, pos);
        
        /* Digest buffer to UUID', UUID' is the seed in first phase */
        _seed = _digest.digest(buffer);
    }

    
    /**
     * Benchmark: only the generation of 10,000,000 ids is timed before they are printed, and the
     * timing goes to stderr so stdout holds only ids.
     */
    public static void main(String[] args) {
    	String[] uuids = new String[10000000];
    	Uuid uuid = new Uuid();
    	long ref_time = System.currentTimeMillis();
    	
    	for (int i=0;i<10000000;i++) {
    		uuids[i] = uuid.next();
    	}
    	
    	long cur_time = System.currentTimeMillis();
    	
		for (int i=0;i<10000000;i++) {
    		System.out.println(uuids[i]);
    	}
		
    	System.err.println("Spent " + (cur_time - ref_time) + " ms to compute " + 10000000 + " UUIDs!");
    }
}
