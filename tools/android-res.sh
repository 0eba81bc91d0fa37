#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AAR files into
# target/aar/main (compile+runtime scope) and target/aar/test (test scope).
#  - unpacks each AAR into target/aar/x/NAME/
#  - puts each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes
#  - runs aapt: R.java for the app + every AAR package, resources apk for Robolectric
#  - writes com/android/tools/test_config.properties into target/test-classes
# usage: android-res.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; PLATFORM=${3:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK=$OUT/android/resources.ap_
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$PLATFORM" ] || { echo "$PLATFORM missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$OUT/android"; mkdir -p "$GEN" "$OUT/android" "$OUT/classes" "$OUT/test-classes"

# 1. unpack AARs, put their classes on the class paths
rm -rf "$OUT/aar/x"; mkdir -p "$OUT/aar/x"
shopt -s nullglob
# unzip is much faster than one JVM per "jar xf"; jar (from the JDK) is the fallback
if command -v unzip >/dev/null; then unz() { unzip -q -o "$1" -d "$2"; }; else unz() { (cd "$2" && jar xf "$1"); }; fi
unpack() { local f=$1 n; n=$(basename "$f" .aar); mkdir -p "$OUT/aar/x/$n"; unz "$f" "$OUT/aar/x/$n"; echo "$OUT/aar/x/$n"; }
extract() { # aar-dir dest
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$2"
  done
  return 0
}
MAIN_DIRS=(); for f in "$OUT"/aar/main/*.aar; do d=$(unpack "$f"); MAIN_DIRS+=("$d"); extract "$d" "$OUT/classes"; done
for f in "$OUT"/aar/test/*.aar; do
  [ -f "$OUT/aar/main/$(basename "$f")" ] && continue
  d=$(unpack "$f"); extract "$d" "$OUT/test-classes"
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# 2. AAPT2-only syntax in AAR values that aapt (v1) rejects:
#    <id name="x"/>  -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
#    <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
#    "@id/x" used before its "@+id/x" in a layout -> "@+id/x"
#    res/*-vNN with NN > 29 (e.g. values-v31 with @android:color/system_*): dropped, the platform is API 29
for d in "${MAIN_DIRS[@]}"; do
  for q in "$d"/res/*-v[0-9]*; do
    v=${q##*-v}; v=${v%%-*}
    if [ "$v" -gt 29 ] 2>/dev/null; then echo "android-res: dropping ${q#$OUT/aar/x/} (API $v > 29)"; rm -rf "$q"; fi
  done
  for f in "$d"/res/values*/*.xml; do
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
           -e '/name="android:/s# format="[^"]*"##' \
           -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
  done
  for f in "$d"/res/*/*.xml; do
    case "$f" in */res/values*) continue;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
done

# 3. aapt: app res first (highest priority), then each AAR res dir as overlay
RES_ARGS=(); PKGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
for d in "${MAIN_DIRS[@]}"; do
  # AARS_NO_RES (regex on the AAR file name): keep its R class, leave its res out of aapt
  # (e.g. old com.android.support AARs whose attrs clash with androidx.core)
  if [ -n "${AARS_NO_RES:-}" ] && [[ $(basename "$d") =~ $AARS_NO_RES ]]; then
    echo "android-res: res of $(basename "$d") left out (AARS_NO_RES)"
  elif [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay ${AAPT_EXTRA:-} \
  -M "$MANIFEST" -I "$PLATFORM" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$APK"
{ set +x; } 2>/dev/null

# 4. Robolectric reads com/android/tools/test_config.properties from the test class path
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
EOF
echo "android-res: ${#MAIN_DIRS[@]} main AARs, ${#PKGS[@]} R packages, apk $(stat -c %s "$APK") bytes"
