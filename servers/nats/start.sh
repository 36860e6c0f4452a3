#!/usr/bin/env bash
# Starts nats-server (Debian package) on 127.0.0.1:4222 unless something already answers there.
set -euo pipefail
cd "$(dirname "$0")"
run=../../.run; mkdir -p "$run"
if ! command -v nats-server >/dev/null; then
  apt-get update -qq && apt-get install -y -qq nats-server >/dev/null
fi
(echo > /dev/tcp/127.0.0.1/4222) 2>/dev/null && exit 0
nats-server -a 127.0.0.1 -p 4222 > "$run/nats.log" 2>&1 &
echo $! > "$run/nats.pid"
for i in $(seq 1 60); do
  (echo > /dev/tcp/127.0.0.1/4222) 2>/dev/null && exit 0
  sleep 1
done
echo "nats-server did not answer on 127.0.0.1:4222" >&2; exit 1
