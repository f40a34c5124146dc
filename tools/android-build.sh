#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpack the AARs, put their classes on the class path, link all resources with Debian's aapt into R.java
# and the resource APK that Robolectric reads, write Robolectric's test_config.properties, and make the
# stand-in server's TLS key, trust store and hosts file.
# Usage: android-build.sh ANDROID_DIR CLASSES_DIR TEST_CLASSES_DIR TLS_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
A=$1 CLASSES=$2 TEST_CLASSES=$3 TLS=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
HOSTS="api.matchdata.example api.scores.example api.scoreboard.example firestore.googleapis.com play.google.com"

mkdir -p "$A/unpacked" "$A/gen" "$CLASSES" "$TEST_CLASSES/com/android/tools" "$TLS"
res_dirs=() packages=()
for aar in "$A"/aars/*.aar; do
    name=$(basename "$aar" .aar) dir="$A/unpacked/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$CLASSES" && jar xf "$jar")
        done
        rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects a few forms that aapt2 accepts.
            find "$dir/res" -name '*.xml' -exec perl -pi -e \
                's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g;
                 s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" -A src/main/assets -I "$FRAMEWORK" \
    -J "$A/gen" -F "$A/resources.ap_" --extra-packages "$extra"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.telnetec.liveline
EOF

if [ ! -f "$TLS/trust.p12" ]; then
    san=dns:localhost$(printf ',dns:%s' $HOSTS)
    keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs -ext "SAN=$san" \
        -keystore "$TLS/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias stubs -keystore "$TLS/server.p12" -storepass changeit -file "$TLS/stubs.cer"
    keytool -importcert -noprompt -alias stubs -file "$TLS/stubs.cer" -keystore "$TLS/trust.p12" \
        -storetype PKCS12 -storepass changeit
fi
echo "127.0.0.1 localhost $HOSTS" > "$TLS/hosts"

# The stand-ins' data is copied so that a run may change it (e.g. a live document) without touching stubs/.
rm -rf "$A/../stubs" && mkdir -p "$A/../stubs" && cp -r stubs/data stubs/images "$A/../stubs/"
