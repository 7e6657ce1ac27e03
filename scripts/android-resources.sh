#!/bin/sh
# Unpacks the library AARs that Maven copied to BUILD/aars (their classes into BUILD/classes) and
# runs aapt over the app's and the libraries' resources: R classes into BUILD/generated-sources/r,
# the resource table into BUILD/resources.ap_, which Robolectric reads (BUILD/test-classes/com/
# android/tools/test_config.properties tells it where). BUILD is the build folder, target by default.
set -e
cd "$(dirname "$0")/.."
build=$(cd "${1:-target}" && pwd)
out="$build/aars-unpacked"
rm -rf "$out" "$build/generated-sources/r"
mkdir -p "$out" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res=""
pkgs=""
for aar in "$build"/aars/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$build/classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res="$res -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        pkgs="$pkgs${pkgs:+:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$build/generated-sources/r" --extra-packages "$pkgs" -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=student.gotoschool.com.pad
PROPS
