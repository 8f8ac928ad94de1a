#!/bin/bash
# Called by Maven (generate-sources): unpacks the AARs that target/aar holds, puts their classes on
# the class path (main: target/classes, test-only: target/test-classes), and runs Debian's aapt on
# the app's resources and theirs to make R.java and target/android/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar/unpacked $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/android $T/generated-sources/r $T/aar/unpacked
RES=(-S src/main/res)
PKGS=()
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/test-classes
    for aar in $T/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/unpacked/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d $out
        done
        if [ -d "$dir/res" ]; then
            grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' || true
            RES+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/android/resources.ap_
