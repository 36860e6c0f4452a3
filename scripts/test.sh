#!/usr/bin/env bash
# Builds the project and runs all tests: starts (installing first on a fresh machine) every server
# the tests need on 127.0.0.1, runs `mvn test`, then stops what it started by process id.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p .run
stop_servers() {
  for f in .run/*.pid; do
    [ -e "$f" ] || continue
    kill "$(cat "$f")" 2>/dev/null || true
    rm -f "$f"
  done
}
trap stop_servers EXIT
for s in nats cassandra mariadb s3proxy seaweedfs; do
  bash "servers/$s/start.sh"
done
mvn -B test
