#!/bin/bash
# The test command: builds, starts the server stand-in, runs the Robolectric tests, stops it.
set -e
cd "$(dirname "$0")/.."
mvn -B -q generate-sources
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B test
