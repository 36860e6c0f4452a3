/*
 * Times Uuid generation across worker threads that share one generator, then checks the combined
 * output for duplicates. Main creates and names NB_THREADS Test threads, starts them all, and
 * spins until each one has terminated. It then prints elapsed time and per-id speed, and finally
 * merges each thread's _uuid_list into one set, counting repeats.
 */
package com.dalteren.test;

import com.dalteren.utils.Uuid;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class test_uuid {

    private static Logger _logger = LogManager.getLogger(test_uuid.class);

    private final static int NB_UUID = 3;
    private final static int NB_THREADS = 1;

    public static void main(String[] args) {

        Uuid uuid = new Uuid();
        // thread_pool keeps every thread for the final merge, while active_thread_pool is rebuilt
        // on each pass to hold only the threads still running.
        List<Test> thread_pool = new LinkedList<>();
        List<Test> active_thread_pool = new LinkedList<>();

        System.out.println("Starting " + NB_THREADS + " threads:");
        _logger.info("Starting " + NB_THREADS + " threads:");
        long cur_time;
        long ref_time;

        ref_time = System.currentTimeMillis();
        // Let's fire up the threads
        for (int i = 0; i < NB_THREADS; i++) {
            Test test_thread = new Test(uuid, NB_UUID);
            test_thread.setName(String.format("test-%03d", i));
            thread_pool.add(test_thread);
            active_thread_pool.add(test_thread);
        }

        // Now let's start all of them thread at once
        for (Test t : active_thread_pool) {
            t.start();
        }

        // Busy-waits instead of joining: each pass drops terminated threads and yields the CPU
        // until none remain.
        while (true) {
            List<Test> new_active_thread_pool = new LinkedList<>();

            for (Test t : active_thread_pool) {
                if (Thread.State.TERMINATED != t.getState()) {
                    new_active_thread_pool.add(t);
                }
            }

            // We leave when no threads are active anymore.
            if (new_active_thread_pool.size() == 0) {
                break;
            }

            active_thread_pool = new_active_thread_pool;
            Thread.yield();
        }

        cur_time = System.currentTimeMillis();
        System.out.println("===================================================");
        System.out.println("Test completed:");
        System.out.println("      Total: " + (cur_time - ref_time) + " ms");
        System.out.println("     Amount: " + NB_UUID + " UUID: " + (cur_time - ref_time) + " ms");
        // Gives milliseconds per id; multiplying by one million turns this into nanoseconds, so 3
        // ms for 3 ids prints 1000000.0 ns/uuid.
        float speed = (float) (cur_time - ref_time) / (float) NB_UUID;
        System.out.println("      Speed: " + (1000.0 * 1000 * speed) + " ns/uuid");
        // let's see if there are collisions

        Set<String> uuid_set = new HashSet<>();
        long nb_collisions = 0;
        for (Test t : thread_pool) {
            System.out.println("Consolidating data from thread " + t.getName() + " ...");
            // An id seen k times adds k minus 1 collisions, since only its first occurrence enters
            // the set.
            for (String u : t._uuid_list) {
                if (uuid_set.contains(u)) {
                    nb_collisions++;
                } else {
                    uuid_set.add(u);
                }
            }
        }
        System.out.println("      Collisions: " + nb_collisions);
    }
}
