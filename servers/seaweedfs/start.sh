#!/usr/bin/env bash
# Starts the SeaweedFS stand-in (stubs/seaweedfs/SeaweedStub.java: master 127.0.0.1:9333, volume
# 127.0.0.1:8080, blobs in memory) unless something already answers on 9333.
set -euo pipefail
cd "$(dirname "$0")"
run=../../.run; mkdir -p "$run"
(echo > /dev/tcp/127.0.0.1/9333) 2>/dev/null && exit 0
java ../../stubs/seaweedfs/SeaweedStub.java > "$run/seaweedfs.log" 2>&1 &
echo $! > "$run/seaweedfs.pid"
for i in $(seq 1 60); do
  (echo > /dev/tcp/127.0.0.1/9333) 2>/dev/null && (echo > /dev/tcp/127.0.0.1/8080) 2>/dev/null && exit 0
  sleep 1
done
echo "SeaweedFS stand-in did not answer on 127.0.0.1:9333 and 8080" >&2; exit 1
