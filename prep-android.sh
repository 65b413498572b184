#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes on the class paths, generates R with aapt, writes Robolectric's
# test_config.properties, and makes the TLS key store that the stand-in store server and the
# tests share.
set -e
cd "$(dirname "$0")"
T=$PWD/target
res=()
pkgs=()
for scope in main test; do
    classes=$T/classes
    [ $scope = test ] && classes=$T/test-classes
    mkdir -p "$classes"
    for aar in "$T"/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$scope/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
        done
        [ $scope = main ] || continue
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
            res+=("$dir/res")
        fi
        if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
args=()
for r in $(printf '%s\n' "${res[@]}" | sort); do args+=(-S "$r"); done
mkdir -p "$T/generated-sources/r" "$T/android/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/android/resources.ap_" --min-sdk-version 21 --target-sdk-version 29 \
    -S src/main/res "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/android/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=io.wapp.waupdater
EOF
[ -f "$T/store.p12" ] || keytool -genkeypair -keystore "$T/store.p12" -storetype PKCS12 \
    -storepass storepass -keypass storepass -alias store -keyalg RSA -validity 3650 \
    -dname CN=play.google.com -ext SAN=dns:play.google.com >/dev/null 2>&1
