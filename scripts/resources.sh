#!/bin/bash
# Puts the AARs' classes on the classpaths, compiles the resources with Debian's aapt (R.java for
# the app and every AAR package) and writes the config Robolectric reads them through.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=(); PKGS=()
for a in $T/aars/*.aar $T/test-aars/*.aar; do
    n=$(basename "$a"); d="${a%.aar}"
    [[ $a == $T/test-aars/* && -f $T/aars/$n ]] && continue
    out=$T/classes; [[ $a == $T/test-aars/* ]] && out=$T/test-classes
    mkdir -p "$d" && (cd "$d" && jar xf "../$n")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd $out && jar xf "$(realpath --relative-to=. "../../$j")")
    done
    [ $out = $T/classes ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.daily.money.earndailymoney
EOT
