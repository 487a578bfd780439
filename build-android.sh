#!/bin/bash
# Run by Maven (generate-sources): unpacks the aars that it copied into target/aar onto the
# classpath, makes R and the resource table with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    out="$t/classes"
    [[ $aar == */monitor-* ]] && out="$t/test-classes"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res -S "$t/aar/appcompat-v7-23.1.1/res" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.tortezo.animauxquizz
PROPS
