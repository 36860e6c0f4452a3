#!/usr/bin/env bash
# Starts mariadbd (Debian package) on 127.0.0.1:3306 unless something already answers there, with its
# data in data/, and creates the database and user MySQLConnectionFactory names.
set -euo pipefail
cd "$(dirname "$0")"
run=../../.run; mkdir -p "$run"
if ! command -v mariadbd >/dev/null; then
  apt-get update -qq && apt-get install -y -qq mariadb-server >/dev/null
fi
(echo > /dev/tcp/127.0.0.1/3306) 2>/dev/null && exit 0
data=$PWD/data; sock=$data/mariadb.sock
if [ ! -d "$data/mysql" ]; then
  mariadb-install-db --user="$(id -un)" --datadir="$data" > "$run/mariadb.log" 2>&1
fi
mariadbd --no-defaults --user="$(id -un)" --datadir="$data" --socket="$sock" --pid-file="$data/mariadb.pid" \
  --bind-address=127.0.0.1 --port=3306 >> "$run/mariadb.log" 2>&1 &
echo $! > "$run/mariadb.pid"
for i in $(seq 1 120); do
  if (echo > /dev/tcp/127.0.0.1/3306) 2>/dev/null; then
    mariadb --no-defaults -uroot --socket="$sock" <<'SQL'
CREATE DATABASE IF NOT EXISTS speech2text;
CREATE USER IF NOT EXISTS 'speech2text'@'localhost' IDENTIFIED BY '<DB_PASSWORD>';
GRANT ALL PRIVILEGES ON speech2text.* TO 'speech2text'@'localhost';
SQL
    exit 0
  fi
  sleep 1
done
echo "mariadbd did not answer on 127.0.0.1:3306" >&2; exit 1
