#!/usr/bin/env bash
# The start: builds the SDK, starts the StrongAuth stand-in (stubs/) on the
# port of the shipped default settings, runs the example application against
# it, and stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")"
PORT=9600

mvn -B -q install -DskipTests
classpath() {
	mvn -B -q -pl "$1" dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt >&2
	echo "$1/target/classes:$(cat "$1/target/classpath.txt")"
}
STUBS_CP=$(classpath stubs)
EXAMPLE_CP=$(classpath example)

java -cp "$STUBS_CP" com.quateren.webfort.stubs.StrongAuthStandIn "$PORT" &
STANDIN=$!
trap 'kill $STANDIN' EXIT
for i in $(seq 1 50); do
	(echo > "/dev/tcp/localhost/$PORT") 2>/dev/null && break
	sleep 0.2
done

java -cp "$EXAMPLE_CP" com.quateren.webfort.example.Example
