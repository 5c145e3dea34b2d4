#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars-*.txt, in resolution order): their classes go
# to target/classes (test-only ones to target/test-classes); then Debian's aapt makes R for the app
# and every library, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; gen=$out/generated-sources/r
res=(-S src/main/res); packages=(); n=0
rm -rf "$out/aars" "$gen"; mkdir -p "$out/classes" "$out/test-classes" "$gen"

unpack() { # $1 list of AARs, $2 classes folder, $3 "res" to add their resources
    for aar in $(tr ':' ' ' < "$1"); do
        if [ "$2" = "$out/test-classes" ] && grep -q "$aar" "$out/aars-main.txt"; then continue; fi
        n=$((n + 1)); dir=$out/aars/$n
        mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ "$3" = res ]; then
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}
unpack "$out/aars-main.txt" "$out/classes" res
unpack "$out/aars-test.txt" "$out/test-classes" no

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
