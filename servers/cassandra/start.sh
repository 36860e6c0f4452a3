#!/usr/bin/env bash
# Starts Cassandra 5.0 (cassandra-all from Maven Central, a separate JVM) on 127.0.0.1:9042 unless
# something already answers there, then loads the schema shipped with the main code.
set -euo pipefail
cd "$(dirname "$0")"
run=../../.run; mkdir -p "$run" data
[ -e lib/jamm-0.4.0.jar ] || mvn -q -B dependency:copy-dependencies -DoutputDirectory=lib
load_schema() { java -Dlogback.configurationFile=logback.xml -Dlog.level=WARN -cp "lib/*" Loader.java ../../src/main/resources/cql/schema.cql; }
(echo > /dev/tcp/127.0.0.1/9042) 2>/dev/null && { load_schema; exit 0; }
opens=""
for p in java.base/jdk.internal.misc java.base/jdk.internal.ref java.base/sun.nio.ch java.base/java.lang \
  java.base/java.lang.reflect java.base/java.lang.module java.base/jdk.internal.loader \
  java.base/jdk.internal.reflect java.base/jdk.internal.math java.base/jdk.internal.module \
  java.base/jdk.internal.util.jar java.base/java.io java.base/java.nio java.base/java.util \
  java.base/java.util.concurrent java.base/java.util.concurrent.atomic java.base/java.math \
  java.base/java.net java.management.rmi/com.sun.jmx.remote.internal.rmi java.rmi/sun.rmi.registry \
  java.rmi/sun.rmi.server java.sql/java.sql jdk.unsupported/sun.misc jdk.management/com.sun.management.internal; do
  opens="$opens --add-exports $p=ALL-UNNAMED --add-opens $p=ALL-UNNAMED"
done
java -Xms512M -Xmx512M -XX:+UseG1GC -Djdk.attach.allowAttachSelf=true $opens -javaagent:lib/jamm-0.4.0.jar \
  -Dcassandra.config="file://$PWD/cassandra.yaml" -Dcassandra.storagedir="$PWD/data" -Dcassandra-foreground=yes \
  -Dcassandra.ring_delay_ms=100 -Dcassandra.skip_wait_for_gossip_to_settle=0 -Dcassandra.superuser_setup_delay_ms=0 \
  -Dchronicle.analytics.disable=true -Dlogback.configurationFile=logback.xml -cp "lib/*" org.apache.cassandra.service.CassandraDaemon \
  > "$run/cassandra.log" 2>&1 &
echo $! > "$run/cassandra.pid"
for i in $(seq 1 120); do
  (echo > /dev/tcp/127.0.0.1/9042) 2>/dev/null && { load_schema; exit 0; }
  sleep 1
done
echo "Cassandra did not answer on 127.0.0.1:9042" >&2; exit 1
