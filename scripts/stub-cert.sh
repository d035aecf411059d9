#!/usr/bin/env bash
# Makes the replacement API server's self-signed certificate for the app's hosts (the names in
# stubs/hosts, the job-search host api.indeed.com among them) in target/stub-keystore.p12, and a
# trust store holding it for the tests' JVM; made again when stubs/hosts is newer.
set -euo pipefail
pass=${1:-changeit} ks=target/stub-keystore.p12 ts=target/stub-truststore.p12
[ "$ts" -nt stubs/hosts ] && exit 0
san=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd, -)
mkdir -p target
rm -f "$ks" "$ts" target/stub.cer
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
  -keystore "$ks" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
keytool -exportcert -alias stub -keystore "$ks" -storepass "$pass" -file target/stub.cer
keytool -importcert -noprompt -alias stub -file target/stub.cer -keystore "$ts" -storetype PKCS12 -storepass "$pass"
