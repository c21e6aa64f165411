#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources,
# from the project directory, after maven-dependency-plugin copied the AARs to target/aar-files/).
# Usage: build-tools/android-prep.sh <aapt> <framework-res.apk> <target dir>
#  1. unzip target/aar-files/main/*.aar -> target/aars/NAME/
#     and target/aar-files/test/*.aar that are not in main/ (test-only AARs) -> target/test-aars/NAME/
#  2. unzip each AAR's classes.jar and libs/*.jar -> target/classes (main) / target/test-classes (test)
#  3. aapt: R.java for the app + each library package that has resources -> target/generated-sources/r
#           compiled resources -> target/resources.ap_ (for Robolectric's binary resources mode)
set -euo pipefail
AAPT=${1:-aapt}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
TARGET=${3:-target}

unpack() { # <aar-files dir> <aars dir> <classes dir> [<skip AARs also present in this dir>]
  local src=$1 dst=$2 classes=$3 skip=${4:-} aar name dir jar
  mkdir -p "$dst" "$classes"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -n "$skip" ] && [ -e "$skip/$name.aar" ] && continue
    dir="$dst/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -qq -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
      done
      touch "$dir/.unpacked"
    fi
  done
}
unpack "$TARGET/aar-files/main" "$TARGET/aars" "$TARGET/classes"
unpack "$TARGET/aar-files/test" "$TARGET/test-aars" "$TARGET/test-classes" "$TARGET/aar-files/main"

res_args=(-S src/main/res)
pkgs=()
for dir in "$TARGET"/aars/*/; do
  dir=${dir%/}
  # Only libraries that actually contain resources get an -S and an R class.
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] || { echo "android-prep.sh: no package in $dir/AndroidManifest.xml" >&2; exit 1; }
    res_args+=(-S "$dir/res")
    pkgs+=("$pkg")
  fi
done

mkdir -p "$TARGET/generated-sources/r"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -I "$FRAMEWORK"
     -M src/main/AndroidManifest.xml
     "${res_args[@]}")
[ ${#pkgs[@]} -eq 0 ] || cmd+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
cmd+=(-J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
"${cmd[@]}"
