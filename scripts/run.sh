#!/usr/bin/env bash
# Runs one of the project's programs: scripts/run.sh MAIN_CLASS [ARGS...]; JVM options in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt >&2
exec java ${JAVA_OPTS:-} -cp "target/classes:$(cat target/cp.txt)" "$@"
