#!/usr/bin/env bash
# Build step: unpacks the AARs that maven-dependency-plugin copied (classes onto the class paths),
# then makes R and target/resources.ap_ with Debian's aapt from src/main/res and every AAR's res.
set -euo pipefail
T=$1; cd "$(dirname "$0")/.."
res=(); pkgs=()
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/x/$name"
  dest="$T/test-classes"; [ -f "$T/aar/main/$name.aar" ] && dest="$T/classes"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" "$dest"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }; done
  fi
  [ "$dest" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
