#!/usr/bin/env bash
# Android build step that Maven cannot do by itself. Run by exec-maven-plugin in
# generate-sources (after maven-dependency-plugin copied the AARs); by hand: bash tools/android-prepare.sh
#
#  1. unpack every AAR from target/aar-files/{main,test}/ :
#       main AARs -> target/aar/<name>/{AndroidManifest.xml,res,assets}, classes.jar (+ libs/*.jar) -> target/classes
#       test AARs -> classes.jar -> target/test-classes   (e.g. androidx.test:monitor from Robolectric)
#  2. run Debian's aapt (v1, platform 10 = API 29) over src/main/res + every AAR res/:
#       target/generated-sources/r/**/R.java   R for the app package and for every AAR package
#       target/app.ap_                         resources.arsc + binary manifest + res (Robolectric reads it)
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# ---- 1. AARs -------------------------------------------------------------------------------
unpack() { # $1 = folder of .aar files, $2 = where each AAR goes, $3 = class output folder
  local src=$1 dest=$2 classes=$3 aar name dir jar
  rm -rf "$dest"; mkdir -p "$dest" "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$dest/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack target/aar-files/main target/aar target/classes

# AAR values written for aapt2 that Debian's aapt (v1) rejects; rewrite them in the unpacked copy:
#  - <id name="x"/>                      -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr format="..." name="android:y"/> inside declare-styleable: drop format=
#                                             ("Attribute "android:y" has already been defined")
find target/aar -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
#  - layouts that use @id/x above the line that declares @+id/x (material's time picker): in an
#    overlay (every -S after the first) aapt (v1) fails with "No resource found"; the app's own
#    res/ (the first -S) may do it. Declare every @+id of the AAR in res/values/aapt1-ids.xml
for res in target/aar/*/res; do
  [ -d "$res" ] || continue
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" --include='*.xml' || true; } | sed 's#@+id/##' | sort -u > target/aar/ids.tmp
  { grep -rhoE '<item[^>]*type="id"[^>]*>' "$res" --include='*.xml' || true; } \
    | sed -nE 's/.*name="([^"]*)".*/\1/p' | sort -u > target/aar/declared.tmp
  ids=$(comm -23 target/aar/ids.tmp target/aar/declared.tmp)
  if [ -n "$ids" ]; then
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      printf '    <item type="id" name="%s"/>\n' $ids
      echo '</resources>'; } > "$res/values/aapt1-ids.xml"
  fi
done
rm -f target/aar/ids.tmp target/aar/declared.tmp

unpack target/aar-files/test target/aar-test target/test-classes

# ---- 2. aapt -------------------------------------------------------------------------------
OUT=target/generated-sources/r
rm -rf "$OUT"; mkdir -p "$OUT"

# The app first: with --auto-add-overlay the first -S that defines a resource wins (checked: an app
# color/string of the same name replaces the library's). The AARs follow in alphabetical order;
# none of the AARs here defines a resource that another one defines too, so their order is moot.
res_args=(-S src/main/res)
packages=()
for dir in target/aar/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)

# R classes that the app's own binding classes import from packages with no AAR here
extra_r="androidx.room androidx.legacy.v4 androidx.preference.ktx com.facebook.login"
extra=$(printf '%s\n' "${packages[@]}" $extra_r | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$OUT" \
  -F target/app.ap_
