#!/bin/bash
# Puts the classes of the .aar libraries on the classpath and builds R and the resource package with Debian's aapt.
# Argument: the build directory (the .aar files wait in <build>/aar and <build>/test-aar).
set -e
cd "$(dirname "$0")/.."
T=$1
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-x" src/main/assets
res=()
pkgs=()
for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# The test libraries' .aar (Robolectric's androidx.test) go on the test classpath.
mkdir -p "$T/test-classes"
for a in "$T"/test-aar/*.aar; do
    [ -f "$a" ] && unzip -p "$a" classes.jar > "$T/test-aar.jar" && unzip -qo "$T/test-aar.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
P=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_resources=$P/src/main/res
android_merged_assets=$P/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.calvonex.chengdu
PROPS
