#!/bin/bash
# Build step run by the pom at generate-sources: unpacks the AARs onto the class path, makes R and
# the resource package with Debian's aapt, builds the native library and the stand-in server's key.
set -e
JAVA_HOME_DIR="${1:-$(dirname $(dirname $(readlink -f $(which javac))))}"
cd "$(dirname "$0")/.."
ROOT="$PWD"
T="$ROOT/target"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/native" "$T/server" "$T/aar-x"
RES_ARGS=()
PKGS=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/fennovo/yujs/Manifest.java"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fennovo.yujs
PROPS
gcc -shared -fPIC -O2 -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" \
  -o "$T/native/libcynetra.so" src/main/c/cynetra.c
if [ ! -f "$T/server/keystore.jks" ]; then
  SAN=$(grep -v '^#' stubs/hosts | awk '{print "dns:"$2}' | paste -sd, -)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.lending.example" \
    -ext "SAN=$SAN,ip:127.0.0.1" -keystore "$T/server/keystore.jks" -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -rfc -alias server -keystore "$T/server/keystore.jks" -storepass changeit > "$T/server/cert.pem"
  keytool -importkeystore -srckeystore "$T/server/keystore.jks" -srcstorepass changeit -destkeystore "$T/server/key.p12" \
    -deststoretype PKCS12 -deststorepass changeit -noprompt
  keytool -importcert -noprompt -alias server -file "$T/server/cert.pem" -keystore "$T/server/trust.jks" -storepass changeit
  openssl pkcs12 -in "$T/server/key.p12" -passin pass:changeit -nodes -nocerts -out "$T/server/key.pem" 2>/dev/null
fi
