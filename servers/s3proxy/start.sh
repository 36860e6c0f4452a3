#!/usr/bin/env bash
# Starts s3proxy (Maven Central's org.gaul:s3proxy, fetched into lib/) on 127.0.0.1:8333 unless
# something already answers there; the bucket nats-storage is the folder data/nats-storage.
set -euo pipefail
cd "$(dirname "$0")"
run=../../.run; mkdir -p "$run" data/nats-storage
[ -e lib/s3proxy-2.6.0.jar ] || mvn -q -B dependency:copy-dependencies -DoutputDirectory=lib
(echo > /dev/tcp/127.0.0.1/8333) 2>/dev/null && exit 0
java -Dlogback.configurationFile=logback.xml -cp 'lib/*' org.gaul.s3proxy.Main --properties s3proxy.conf > "$run/s3proxy.log" 2>&1 &
echo $! > "$run/s3proxy.pid"
for i in $(seq 1 120); do
  (echo > /dev/tcp/127.0.0.1/8333) 2>/dev/null && exit 0
  sleep 1
done
echo "s3proxy did not answer on 127.0.0.1:8333" >&2; exit 1
