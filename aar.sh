#!/bin/bash
# Lets a plain Maven build use an Android app's AAR dependencies; exec-maven-plugin runs it in generate-sources.
#  1. unpacks each AAR that maven-dependency-plugin listed (in Maven's order) in target/aar-main.txt and
#     target/aar-test.txt; its classes.jar (and libs/*.jar) go into target/classes or target/test-classes;
#  2. runs Debian's aapt (v1) over src/main/res and every main AAR's res/: R.java for the app and for each
#     AAR package, and target/resources.ap_ (binary resources + manifest + assets) for Robolectric.
# src/test/resources/com/android/tools/test_config.properties points Robolectric at that APK.
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "aar.sh needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=target
package_of() { sed -n '/[[:space:]]package="/{s/.*[[:space:]]package="\([^"]*\)".*/\1/p;q}' "$1"; }
res=() pkgs=()
unpack() { # $1: list written by dependency:build-classpath, $2: where the classes go, $3: "res" to use resources
  local aars=() aar d j
  mkdir -p "$2"
  [ -s "$1" ] && IFS=: read -ra aars < "$1" || true   # the list has no final newline
  for aar in "${aars[@]}"; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
    [ "$3" = res ] || continue
    if [ -d "$d/res" ]; then
      # AAPT2-only syntax that aapt v1 rejects: <id name=..>, a format on a redeclared android: attribute,
      # and a reference to an id (@id/x) ahead of its definition (@+id/x)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' \
        -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(package_of "$d/AndroidManifest.xml")"); fi   # its code uses R
  done
}
unpack $T/aar-main.txt $T/classes res
unpack $T/aar-test.txt $T/test-classes -
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
