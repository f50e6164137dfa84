#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs onto the class path, runs one aapt over the
# app's and the AARs' resources (R sources and the resource APK), builds the native-lib stand-in and
# writes the test_config.properties that Robolectric reads.
# Usage: prepare.sh <project dir> <target dir> <java home>
set -euo pipefail
base=$1; target=$2; jhome=$3
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/native" \
    "$target/test-classes/com/android/tools"

res_dirs=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
        done
        # aapt v1 rejects <id name="..."/> in values files.
        find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    [ -d "$dir/res" ] || continue
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${res_dirs[@]}"

gcc -shared -fPIC -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libnative-lib.so" "$base/src/main/cpp/native-lib.c"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.teltevo.myhoroscope
PROPS

# The stand-in servers' TLS key, for the app's host names; the tests trust it (surefire's argLine).
[ -f "$target/stub-servers.p12" ] || "$jhome/bin/keytool" -genkeypair -alias stubs -keyalg RSA -validity 3650 \
    -dname CN=stubs -ext SAN=dns:aztro.sameerkumar.website,dns:files.example,dns:drive.example,dns:config.example \
    -storetype PKCS12 -keystore "$target/stub-servers.p12" -storepass changeit -keypass changeit
