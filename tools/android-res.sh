#!/usr/bin/env bash
# Android resource step of the build: unzips the AARs (classes onto the class path), rewrites three
# aapt2-only constructs in their res for Debian's aapt v1, runs aapt (R.java for the app, com.prineren.shared
# and every library package; target/resources.ap_), and writes Robolectric's test_config.properties.
# Usage: android-res.sh <basedir> <app package> [<extra app packages, colon-separated>]
set -euo pipefail

BASEDIR=${1:?basedir}
APP_PACKAGE=${2:?app package}
EXTRA_APP_PACKAGES=${3:-}
T="$BASEDIR/target"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools"
rm -rf "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/generated-sources/r" "$T/merged-assets"

unpack_jars() { # $1 = unpacked AAR dir, $2 = class directory
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/META-INF/versions" "$2/module-info.class"
}
for kind in main test; do
  rm -rf "$T/aars/$kind-unpacked"
  mkdir -p "$T/aars/$kind-unpacked"
  for aar in "$T/aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    unzip -qo "$aar" -d "$T/aars/$kind-unpacked/$(basename "$aar" .aar)"
  done
done
for d in "$T"/aars/main-unpacked/*/; do unpack_jars "${d%/}" "$T/classes"; done
for d in "$T"/aars/test-unpacked/*/; do [ -d "$d" ] && unpack_jars "${d%/}" "$T/test-aar-classes"; done

find "$T/aars/main-unpacked" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$T/aars/main-unpacked" -path '*/res/*/*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

RES_ARGS=()
PKGS=()
[ -n "$EXTRA_APP_PACKAGES" ] && IFS=: read -r -a PKGS <<< "$EXTRA_APP_PACKAGES"
for d in "$T"/aars/main-unpacked/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
done
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$T/merged-assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -F "$APP_PACKAGE" | grep . | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: aapt linked $(( ${#RES_ARGS[@]} / 2 )) library res dirs; R.java for $APP_PACKAGE and ${EXTRA//:/ }"
