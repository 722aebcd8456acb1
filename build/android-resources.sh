#!/usr/bin/env bash
# Unpacks each AAR of the class path and links all Android resources with aapt.
# Usage: android-resources.sh BASEDIR TARGETDIR
#  - each target/aars/X.aar is unzipped into target/aar/X/; its classes.jar and libs/*.jar go into
#    target/classes, so that both compilers and Surefire see them;
#  - aapt links src/main/res with each AAR's res/ against Debian's framework-res.apk and writes a
#    final, unique-id R for the app, com.braroza.movieapp.phototicket, com.facebook (the R that the
#    code names for appcompat resources) and every AAR package
#    (target/generated-sources/r), and the linked resources (target/resources.ap_) that Robolectric reads.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"

res_args=()
packages=(com.braroza.movieapp.phototicket com.facebook)
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -q -o "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages "$extra"
# The app's Manifest class is src/main/java's own; aapt writes a second one once the manifest declares a permission.
rm -f "$target/generated-sources/r/com/braroza/android/movieapp/Manifest.java"
