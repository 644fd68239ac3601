#!/bin/bash
# Starts or stops the server stand-in (stubs/server/server.py) in the background.
# Usage: stubs/server/run.sh start [server.py options] | stop   (STUB_BIND: the address, 127.0.0.1)
cd "$(dirname "$0")/../.."
PID=target/server/server.pid
export STUB_BIND=${STUB_BIND:-127.0.0.1}
running() { [ -f $PID ] && kill -0 "$(cat $PID)" 2>/dev/null; }
case "$1" in
start)
  mkdir -p target/server
  running && { echo "server stand-in already running (pid $(cat $PID))"; exit 0; }
  shift
  python3 stubs/server/server.py --bind "$STUB_BIND" "$@" > /dev/null 2> target/server/server.out &
  echo $! > $PID
  for _ in $(seq 100); do
    python3 - <<'EOF' 2>/dev/null && { echo "server stand-in started (pid $(cat $PID))"; exit 0; }
import os, socket, ssl
ctx = ssl.create_default_context(cafile='target/server/cert.pem')
with ctx.wrap_socket(socket.create_connection((os.environ['STUB_BIND'], 443), 2), server_hostname='www.lending.example') as s:
    s.sendall(b'GET /app/native/checkVersion HTTP/1.1\r\nHost: www.lending.example\r\nConnection: close\r\n\r\n')
    assert s.recv(12).startswith(b'HTTP/1.1 200')
EOF
    running || break
    sleep 0.2
  done
  echo "server stand-in did not start:"; cat target/server/server.out; exit 1;;
stop)
  running && kill "$(cat $PID)"
  rm -f $PID;;
*) echo "usage: $0 start|stop"; exit 2;;
esac
