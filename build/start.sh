#!/bin/bash
# The start command: builds, starts the server stand-in, opens the launcher under Robolectric
# (src/test/java/com/cynetra/app/AppStart.java), prints the screen's texts and saves
# target/screen.png, then stops the server.
set -e
cd "$(dirname "$0")/.."
mvn -B -q generate-sources
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
